/*
 * A client-to-server payload, registered with playToServer in ModPayloads, that sets or clears the
 * ability group bound to one slot of the player's active preset. The codec writes a presence flag,
 * then the optional group id, then the slot. The server then applies the change on the main thread
 * and pushes the updated ability data back to that player through AbilityRegistry.syncAbilities.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.AbilityRegistry;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

public record AssignAbilityGroupPacket(@Nullable String groupId, int slot) implements CustomPacketPayload {

    public static final Type<AssignAbilityGroupPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "assign_ability_group")
    );

    public static final StreamCodec<FriendlyByteBuf, AssignAbilityGroupPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, msg) -> {
                        // The flag lets a null group id travel on the wire. Writing the string
                        // directly would fail on null.
                        buf.writeBoolean(msg.groupId != null);
                        if (msg.groupId != null) buf.writeUtf(msg.groupId);
                        // For example, groupId null and slot 2 is encoded as false followed by the
                        // int 2, with no string bytes between them.
                        buf.writeInt(msg.slot);
                    },
                    buf -> {
                        // The reads must follow the writer's order exactly: flag, then the
                        // optional string, then the int. A false flag skips readUtf and yields
                        // null, which the handler treats as a request to clear the slot.
                        String groupId = buf.readBoolean() ? buf.readUtf() : null;
                        int slot = buf.readInt();
                        return new AssignAbilityGroupPacket(groupId, slot);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Both the sender and the decoder build packets through this constructor, so each incoming
     * slot passes through SlotUtils.validateSlot before handle ever sees it.
     */
    public AssignAbilityGroupPacket {
        SlotUtils.validateSlot(slot);
    }

    public static void handle(AssignAbilityGroupPacket packet, IPayloadContext context) {
        // enqueueWork moves the change onto the main server thread, off the network thread, so the
        // player's attachment data is touched there.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);
                AbilityPreset preset = abilityData.getActivePreset();
                // A player with no active preset gets no change, no log line and no sync.
                if (preset == null) return;

                // Asignar (o remover si groupId == null)
                preset.setSlotGroupId(packet.slot, packet.groupId);

                // This logs at info level on every assignment, including removals, where the group
                // id prints as null.
                PathOfTheDivineMod.LOGGER.info("Assigned group {} to slot {}", packet.groupId, packet.slot);

                // Sincronizar cambios
                AbilityRegistry.syncAbilities(player, abilityData);
            }
        });
    }
}
