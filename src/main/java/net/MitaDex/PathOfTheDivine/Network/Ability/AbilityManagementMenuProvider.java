/*
 * Supplies the title and the container menu when an ability management screen is opened through
 * this provider. The server builds the menu from the container id and the player's inventory, and
 * that id links it to the client's screen.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityManagementMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

public class AbilityManagementMenuProvider implements MenuProvider {

    @Override
    public Component getDisplayName() {
        // This is a fixed literal string, not a translation key, so the title shows the same text
        // in every language.
        return Component.literal("Ability Management");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Only the container id and the inventory are passed to the menu. The player argument is
        // not forwarded.
        return new AbilityManagementMenu(containerId, playerInventory);
    }
}
