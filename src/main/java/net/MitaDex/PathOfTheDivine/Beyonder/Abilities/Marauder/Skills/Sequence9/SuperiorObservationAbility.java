/*
 * Implements an instant ability that shows the caster part of another nearby player's inventory.
 * use looks for other players in a box around the caster and picks the first one returned. It
 * prints a header with that player's name, then up to five non-empty stacks as chat lines,
 * followed by a count of the rest.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence9;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class SuperiorObservationAbility extends BaseAbility {

    private static final double RANGE = 10.0;

    public SuperiorObservationAbility() {
        super(
                "superior_observation",
                Component.literal("Superior Observation"),
                Component.literal("See what nearby players have in their inventory"),
                70,
                200,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // Find a nearby player
        AABB searchBox = new AABB(player.blockPosition()).inflate(RANGE);
        List<Player> nearbyPlayers = level.getEntitiesOfClass(
                Player.class,
                searchBox,
                p -> p != player
        );

        if (nearbyPlayers.isEmpty()) {
            player.displayClientMessage(
                    Component.literal("§cNo players nearby!"),
                    true
            );
            // Returning false reports the ability as not used when nobody else is in range.
            return false;
        }

        // The first match is used; nothing sorts the list by distance.
        Player target = nearbyPlayers.get(0);

        // Show target's inventory
        player.displayClientMessage(
                Component.literal("§6=== " + target.getName().getString() + "'s Inventory ==="),
                false
        );

        // itemCount counts every non-empty slot, including those past the fifth, so the footer
        // knows how many were hidden: with 8 stacks, 5 are listed and the footer reads "and 3 more
        // items".
        int itemCount = 0;
        // Slots are read in the inventory's own order, so the five shown are the first five
        // non-empty slots.
        for (int i = 0; i < target.getInventory().getContainerSize(); i++) {
            ItemStack stack = target.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                itemCount++;
                if (itemCount <= 5) { // Show first 5 items
                    player.displayClientMessage(
                            Component.literal("§e- " + stack.getCount() + "x " +
                                    stack.getHoverName().getString()),
                            false
                    );
                }
            }
        }

        if (itemCount > 5) {
            player.displayClientMessage(
                    Component.literal("§7... and " + (itemCount - 5) + " more items"),
                    false
            );
        }

        return true;
    }
}
