/*
 * Handles a client's request to fire the instant ability selected in one slot, doing every check
 * and effect on the server. The checks run in a fixed order: the slot has a selected ability, it
 * is INSTANT, it is not cooling down, canUse passes, and spirituality can be paid. Only after all
 * of these does it build an instant AbilityContext and call use. A successful use starts the
 * cooldown, and a failed one refunds the cost with no cooldown.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * CLIENT → SERVER
 * <p>
 * Sent when the player presses the ability key.
 * Executes INSTANT abilities.
 *
 * @param slot Slot index
 */
public record UseAbilityPacket(int slot) implements CustomPacketPayload {

    /**
     * Channel id used to register and match this payload.
     */
    public static final Type<UseAbilityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "use_ability")
    );

    /**
     * The slot travels as one int. Decoding calls the constructor, so validation also covers
     * packets received from clients.
     */
    public static final StreamCodec<FriendlyByteBuf, UseAbilityPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeInt(msg.slot),
            buf -> new UseAbilityPacket(buf.readInt())
    );

    /**
     * Every instance, decoded or built locally, is passed through SlotUtils.validateSlot.
     */
    public UseAbilityPacket {
        SlotUtils.validateSlot(slot);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The work is queued onto the main server thread before any player data is read or changed.
     */
    public static void handle(UseAbilityPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);

            // Get selected ability
            AbilityGroup group = abilityData.getSlotGroup(packet.slot);
            // A missing group or selection ends the request silently.
            if (group == null) return;

            Ability ability = group.getSelectedAbility();
            if (ability == null) return;

            // Verify ability is INSTANT type
            if (ability.getAbilityType() != AbilityType.INSTANT) {
                // Any non-INSTANT type is refused here with a hint to hold the key instead; it is
                // not executed through this packet.
                player.displayClientMessage(
                        Component.literal("§cThis ability must be charged! Hold the key."),
                        true
                );
                return;
            }

            // Check cooldown
            if (abilityData.isOnCooldown(ability.getId())) {
                // Remaining ticks are shown as seconds at 20 ticks per second, e.g. 30 ticks gives
                // "1.5s".
                int remainingTicks = abilityData.getCooldown(ability.getId());
                player.displayClientMessage(
                        Component.literal("§cOn cooldown: " + String.format("%.1f", remainingTicks / 20.0f) + "s"),
                        true
                );
                return;
            }

            // Check if can use
            if (!ability.canUse(player)) return;

            // Check spirituality cost
            int cost = ability.getSpiritualityCost();
            // Payment happens before use so the ability runs only if it was paid for; a failed
            // payment shows the required amount.
            if (!Spirituality.consume(player, cost)) {
                player.displayClientMessage(
                        Component.literal("§cNot enough spirituality! Need: " + cost),
                        true
                );
                return;
            }

            // Execute ability
            AbilityContext ctx = AbilityContext.instant(player);
            // use reports whether the ability actually took effect, and the result decides between
            // cooldown and refund.
            boolean success = ability.use(ctx);

            if (success) {
                // Apply cooldown
                abilityData.setCooldown(ability.getId(), ability.getCooldown());

                // Feedback
                player.displayClientMessage(
                        Component.literal("§aUsed: ").append(ability.getName()),
                        true
                );
            } else {
                // The ability did not fire: give back its cost
                Spirituality.add(player, cost);
            }
        });
    }
}
