/*
 * Server-to-client update of one slot's charge progress, driving the on-screen charging indicator.
 * While isCharging is true, the client receives the ticks charged, the maximum and the ability
 * type. When it is false, the indicator for that slot is stopped and the other fields are ignored.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityChargingIndicator;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncChargeStatePacket(
        int slot,
        boolean isCharging,
        int ticksCharged,
        int maxChargeTicks,
        AbilityType abilityType
) implements CustomPacketPayload {

    public static final Type<SyncChargeStatePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "sync_charge_state"));

    /**
     * Fields are read back in the order they were written. writeEnum sends the constant's ordinal,
     * so client and server need the same AbilityType order.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncChargeStatePacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.slot);
                buf.writeBoolean(msg.isCharging);
                buf.writeInt(msg.ticksCharged);
                buf.writeInt(msg.maxChargeTicks);
                buf.writeEnum(msg.abilityType);
            },
            buf -> new SyncChargeStatePacket(
                    buf.readInt(),
                    buf.readBoolean(),
                    buf.readInt(),
                    buf.readInt(),
                    buf.readEnum(AbilityType.class)
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncChargeStatePacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Values are passed to the indicator as received, with no scaling here; for example,
            // 30 of 60 ticks arrive as 30 and 60.
            if (msg.isCharging) {
                AbilityChargingIndicator.updateChargeState(
                        msg.slot, msg.ticksCharged, msg.maxChargeTicks, msg.abilityType
                );
            } else {
                AbilityChargingIndicator.stopCharging(msg.slot);
            }
        });
    }
}
