/*
 * A client-to-server payload that advances the selected ability within the group bound to one
 * slot. The server moves the group to its next entry, then records the new selected index for that
 * slot in the player's ability data. Finally it resyncs the ability data to the client so the
 * displayed selection follows.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.AbilityRegistry;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CycleAbilityPacket(int slot) implements CustomPacketPayload {

    public static final Type<CycleAbilityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "cycle_ability")
    );

    /**
     * The wire format is a single int slot, and decoding goes through the validating constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, CycleAbilityPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, msg) -> buf.writeInt(msg.slot),
                    buf -> new CycleAbilityPacket(buf.readInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * This runs on every construction, including decoding on the server, so any slot value first
     * passes through SlotUtils.validateSlot.
     */
    public CycleAbilityPacket {
        SlotUtils.validateSlot(slot);
    }
    public static void handle(CycleAbilityPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);
                AbilityGroup group = abilityData.getSlotGroup(packet.slot);

                // An empty slot makes the whole packet a no-op, so nothing is saved or synced.
                if (group == null) return;

                group.cycleNext();

                // Guardar cambio
                abilityData.saveSlotSelection(packet.slot, group.getSelectedIndex());

                AbilityRegistry.syncAbilities(player, abilityData);
            }
        });
    }
}
