/*
 * Joins the brewing stand's five handler slots and the player's 36 inventory slots into one menu
 * and exposes two synced integers as brewing progress. The server builds it with the block entity
 * and its live data. The client constructor looks up the block entity from the position in the
 * open-menu buffer and starts with a fresh two-value container, which the data slots fill from the
 * server. The screen reads isBrewing and getScaledProgress from those values.
 */
package net.MitaDex.PathOfTheDivine.Menu.PotionBrewing;

import net.MitaDex.PathOfTheDivine.Blocks.Custom.BeyonderBrwing.BeyonderBrewingStandBlockEntity;
import net.MitaDex.PathOfTheDivine.Registry.ModMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

public class BeyonderBrewingMenu extends AbstractContainerMenu {
    private final BeyonderBrewingStandBlockEntity blockEntity;
    private final ContainerData data;

    // Cliente: la posicion del bloque llega en el buffer
    public BeyonderBrewingMenu(int windowId, Inventory inventory, FriendlyByteBuf extraData) {
        // The position must have been written by the opener, as BeyonderBrewingStandBlock does
        // through openMenu. The block entity found there is cast to a brewing stand.
        this(windowId, inventory,
                (BeyonderBrewingStandBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(2));
    }

    public BeyonderBrewingMenu(int containerId, Inventory inventory, BeyonderBrewingStandBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.BEYONDER_BREWING_STAND.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;

        ItemStackHandler handler = blockEntity.getInventory();
        // Handler slots 0 to 4 become menu slots 0 to 4, so the player inventory slots start at
        // menu index 5.
        this.addSlot(new SlotItemHandler(handler, 0, 44, 17));  // Ingrediente principal
        this.addSlot(new SlotItemHandler(handler, 1, 26, 35));  // Secundario 1
        this.addSlot(new SlotItemHandler(handler, 2, 62, 35));  // Secundario 2
        this.addSlot(new SlotItemHandler(handler, 3, 44, 53));  // Botella
        this.addSlot(new SlotItemHandler(handler, 4, 116, 35)); // Pocion

        addPlayerInventory(inventory);
        // Data index 0 is read as current progress and index 1 as the maximum, by isBrewing and
        // getScaledProgress.
        this.addDataSlots(data);
    }

    /**
     * Adds the 27 main-inventory slots first, from player index 9, on rows at y 84, 102 and 120.
     * It then adds hotbar slots 0 to 8 at y 142. Columns are 18 pixels apart from x 8.
     */
    private void addPlayerInventory(Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    public boolean isBrewing() {
        return this.data.get(0) > 0;
    }

    public int getScaledProgress(int width) {
        int max = this.data.get(1);
        // Multiplying before dividing keeps integer precision: progress 30 of 120 at width 24
        // gives 720 / 120 = 6 pixels. A maximum of 0 returns 0 rather than dividing by zero.
        return max == 0 ? 0 : this.data.get(0) * width / max;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning an empty stack makes shift-click do nothing in this menu.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.blockEntity.stillValid(player);
    }
}
