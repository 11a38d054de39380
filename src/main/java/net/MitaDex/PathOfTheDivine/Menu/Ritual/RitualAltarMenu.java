/*
 * Links the altar's one offering slot and the player's inventory and hotbar into a single menu,
 * and gives access to the altar block entity. isRitualReady is true only while the offering slot
 * holds an item. The menu stays valid only while the same block entity still stands at its
 * position and the player is within 8 blocks of its centre.
 */
package net.MitaDex.PathOfTheDivine.Menu.Ritual;

import net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar.RitualAltarBlockEntity;
import net.MitaDex.PathOfTheDivine.Registry.ModMenuTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

public class RitualAltarMenu extends AbstractContainerMenu {
    private final RitualAltarBlockEntity blockEntity;

    public RitualAltarMenu(int windowId, Inventory inventory, RitualAltarBlockEntity blockEntity) {
        super(ModMenuTypes.RITUAL_ALTAR.get(), windowId);
        this.blockEntity = blockEntity;

        // Espacio de la ofrenda
        this.addSlot(new SlotItemHandler(blockEntity.getInventory(), 0, 80, 35));

        // Player slots follow at menu index 1: the 27 main slots from inventory index 9, then
        // hotbar slots 0 to 8.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    public RitualAltarBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    public boolean isRitualReady() {
        return !this.blockEntity.getOffering().isEmpty();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        BlockPos pos = this.blockEntity.getBlockPos();
        // Comparing with the block entity found at the position closes the menu if the altar was
        // broken or replaced. The limit 64 is 8 squared, so a player exactly 8 blocks from the
        // centre still qualifies.
        return this.blockEntity.getLevel() != null && this.blockEntity.getLevel().getBlockEntity(pos) == this.blockEntity
                && player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
    }
}
