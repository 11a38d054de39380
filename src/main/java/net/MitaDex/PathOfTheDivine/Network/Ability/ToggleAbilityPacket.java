/*
 * Handles a client's request to switch the toggleable ability in one slot on or off, running all
 * checks and state changes on the server. The handler looks up the slot's ability group and its
 * selected ability, then branches on the slot's stored toggle state: no state or an inactive state
 * leads to activateToggle, and an active state leads to deactivateToggle. Activation charges
 * spirituality and stores a new AbilityToggleState for the slot in PlayerAbilityData. Deactivation
 * starts the ability's cooldown and removes that state again.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.AbilityToggleState;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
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
 * Sent when the player presses a toggle key.
 * Activates or deactivates a TOGGLEABLE ability.
 *
 * @param slot Slot index
 */
public record ToggleAbilityPacket(int slot) implements CustomPacketPayload {

    /**
     * Channel id under which this payload is registered and matched on both sides.
     */
    public static final Type<ToggleAbilityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "toggle_ability")
    );

    /**
     * Writes the slot as a single int. Decoding builds the record through its constructor, so the
     * slot check below also runs on every packet received from a client.
     */
    public static final StreamCodec<FriendlyByteBuf, ToggleAbilityPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeInt(msg.slot),
            buf -> new ToggleAbilityPacket(buf.readInt())
    );

    /**
     * Compact constructor: every instance passes through SlotUtils.validateSlot, whether it is
     * built locally or decoded.
     */
    public ToggleAbilityPacket {
        SlotUtils.validateSlot(slot);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Entry point on receipt; the body is deferred with enqueueWork so it runs on the main server
     * thread rather than the network thread.
     */
    public static void handle(ToggleAbilityPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a server-side player has the ability data this handler changes; any other
            // context is ignored.
            if (!(context.player() instanceof ServerPlayer player)) return;

            PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);

            // Get ability
            AbilityGroup group = abilityData.getSlotGroup(packet.slot);
            // An empty slot or a group with nothing selected is ignored without feedback.
            if (group == null) return;

            Ability ability = group.getSelectedAbility();
            if (ability == null) return;

            // Verify it's toggleable
            if (ability.getAbilityType() != AbilityType.TOGGLEABLE) {
                // The true flag shows the message in the action bar instead of chat; the "§c"
                // prefix is Minecraft's red formatting code.
                player.displayClientMessage(Component.literal("§cThis ability cannot be toggled!"), true);
                return;
            }

            // Check if currently active
            AbilityToggleState toggleState = abilityData.getToggleState(packet.slot);

            // An inactive state left in the slot is treated like no state, so the press activates
            // and the old state is replaced.
            if (toggleState != null && toggleState.isActive()) {
                // Deactivate
                deactivateToggle(player, abilityData, toggleState);
            } else {
                // Activate
                activateToggle(player, abilityData, ability, packet.slot);
            }
        });
    }

    /**
     * Order matters: cooldown, then canUse, then the spirituality charge, then onToggleOn, so
     * nothing is charged for a request that fails an earlier check.
     */
    private static void activateToggle(ServerPlayer player,
                                       PlayerAbilityData abilityData,
                                       Ability ability,
                                       int slot) {
        // Check cooldown
        if (abilityData.isOnCooldown(ability.getId())) {
            // Cooldown is kept in ticks and shown in seconds at 20 ticks per second, e.g. 50 ticks
            // gives "On cooldown: 2.5s".
            int remainingTicks = abilityData.getCooldown(ability.getId());
            player.displayClientMessage(
                    Component.literal("§cOn cooldown: " + String.format("%.1f", remainingTicks / 20.0f) + "s"),
                    true
            );
            return;
        }

        // Check if can use
        if (!ability.canUse(player)) return;

        // Check initial cost (if any)
        int initialCost = ability.getSpiritualityCost();
        // The cost is taken before onToggleOn runs. If consume reports failure, the player sees
        // the required amount and nothing is activated.
        if (!Spirituality.consume(player, initialCost)) {
            player.displayClientMessage(
                    Component.literal("§cNot enough spirituality! Need: " + initialCost),
                    true
            );
            return;
        }

        // Activate ability
        if (ability.onToggleOn(player)) {
            // Create toggle state
            AbilityToggleState state = new AbilityToggleState(slot, ability);
            // The state is marked active before it is stored, so the next press on this slot is
            // routed to deactivation.
            state.activate();

            // Save state
            abilityData.setToggleState(slot, state);

            player.displayClientMessage(
                    Component.literal("§a✓ Activated: ").append(ability.getName()),
                    true
            );

            // Logged at debug level with the player name, ability id and slot.
            PathOfTheDivineMod.LOGGER.debug("{} activated toggle ability {} in slot {}",
                    player.getName().getString(),
                    ability.getId(),
                    slot);
        } else {
            // The ability refused to switch on: give back its cost
            Spirituality.add(player, initialCost);
        }
    }

    /**
     * Ends an active toggle: it reads the duration first, lets the ability clean up, then starts
     * the cooldown and drops the slot's state.
     */
    private static void deactivateToggle(ServerPlayer player,
                                         PlayerAbilityData abilityData,
                                         AbilityToggleState toggleState) {
        Ability ability = toggleState.getAbility();
        // Read before deactivate() so the ability and the message both get the full running time.
        int ticksActive = toggleState.getTicksActive();

        // Let the ability react to being switched off after ticksActive ticks
        ability.onToggleOff(player, ticksActive);

        // Deactivate the state
        toggleState.deactivate();

        // Apply cooldown
        abilityData.setCooldown(ability.getId(), ability.getCooldown());

        // Shows the running time in seconds, e.g. 100 ticks gives "(5.0s)" after the ability name.
        player.displayClientMessage(
                Component.literal("§c✗ Deactivated: ")
                        .append(ability.getName())
                        .append(Component.literal(" §7(" + String.format("%.1f", ticksActive / 20.0f) + "s)")),
                true
        );

        // Clear the state completely
        abilityData.clearToggleState(toggleState.getSlot());

        // The cooldown is started only here, on switching off, so a toggle's cooldown counts from
        // when it ends.
        PathOfTheDivineMod.LOGGER.debug("{} deactivated toggle ability {} after {} ticks",
                player.getName().getString(),
                ability.getId(),
                ticksActive);
    }
}
