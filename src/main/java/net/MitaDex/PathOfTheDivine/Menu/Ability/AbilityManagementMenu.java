/*
 * Shift-clicking returns an empty stack, so it moves nothing. stillValid always returns true, so
 * neither distance nor position closes this menu; it stays open until the screen itself closes.
 */
package net.MitaDex.PathOfTheDivine.Menu.Ability;

import net.MitaDex.PathOfTheDivine.Registry.ModMenuTypes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

// Menu de gestion de habilidades: sin slots, AbilityManagementScreen pide los datos al servidor
public class AbilityManagementMenu extends AbstractContainerMenu {

    public AbilityManagementMenu(int windowId, Inventory inventory) {
        super(ModMenuTypes.ABILITY_MANAGEMENT_MENU.get(), windowId);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
