// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot over one slot of an ItemStackHandler. */
public class SlotItemHandler extends Slot {
    private final ItemStackHandler handler;
    private final int handlerSlot;

    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.handler = handler;
        this.handlerSlot = index;
    }

    /**
     * mayPlace ignores isItemValid here, unlike NeoForge.
     */
    @Override
    public ItemStack getItem() { return handler.getStackInSlot(handlerSlot); }
    @Override
    public void set(ItemStack stack) {
        handler.setStackInSlot(handlerSlot, stack);
    }
}
