/*
 * Server-to-client update describing the ability bound to one key slot: its display name, cost,
 * cooldown, count text, type and maximum charge time. On the client, the handler stores the
 * display values in ClientAbilityData. It then tells AbilityKeybindHandler how the slot's key
 * should behave.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Client.Data.AbilityKeybindHandler;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncAbilityDataPacket(int slot, String abilityName, int cost, int cooldown,
                                    String count, AbilityType abilityType, int maxChargeTicks) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SyncAbilityDataPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "sync_ability_data")
    );

    /**
     * Fields are written and read in the same fixed order, so changing one side without the other
     * misreads every field after the change. writeEnum sends the constant's ordinal, so both sides
     * must share the same AbilityType order.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncAbilityDataPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.slot);
                buf.writeUtf(msg.abilityName);
                buf.writeInt(msg.cost);
                buf.writeInt(msg.cooldown);
                buf.writeUtf(msg.count);
                buf.writeEnum(msg.abilityType);
                buf.writeInt(msg.maxChargeTicks);
            },
            buf -> new SyncAbilityDataPacket(
                    buf.readInt(),
                    buf.readUtf(),
                    buf.readInt(),
                    buf.readInt(),
                    buf.readUtf(),
                    buf.readEnum(AbilityType.class),
                    buf.readInt()
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncAbilityDataPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ClientAbilityData.setSlotAbility(msg.slot(), msg.abilityName(),
                    msg.cost(), msg.cooldown(), msg.count());

            // CHARGED and HYBRID both count as chargeable, while TOGGLEABLE sets only the toggle
            // flag. Any other type leaves both flags false.
            boolean isChargeable = msg.abilityType() == AbilityType.CHARGED ||
                    msg.abilityType() == AbilityType.HYBRID;
            AbilityKeybindHandler.setAbilityChargeable(msg.slot(), isChargeable);
            boolean isToggleable = msg.abilityType() == AbilityType.TOGGLEABLE;
            AbilityKeybindHandler.setAbilityToggleable(msg.slot(), isToggleable);
            // The maximum charge ticks and the raw type are stored for every type, including types
            // that never charge.
            AbilityKeybindHandler.setMaxChargeTicks(msg.slot(), msg.maxChargeTicks());
            AbilityKeybindHandler.setAbilityType(msg.slot(), msg.abilityType());
        });
    }
}
