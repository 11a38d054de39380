/*
 * Shift-clicking returns an empty stack, so it moves nothing, and stillValid always returns true,
 * so the menu is never closed for distance or position.
 */
package net.MitaDex.PathOfTheDivine.Menu.Main;

import net.MitaDex.PathOfTheDivine.Registry.ModMenuTypes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

// Menu del personaje: sin slots, solo muestra el estado en CharacterScreen
public class CharacterMenu extends AbstractContainerMenu {

    public CharacterMenu(int windowId, Inventory inventory) {
        super(ModMenuTypes.CHARACTER_MENU.get(), windowId);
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
