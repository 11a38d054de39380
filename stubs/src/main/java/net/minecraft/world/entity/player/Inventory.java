// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 slots (0-8 the hotbar) and the offhand, slot 36. */
public class Inventory implements Container {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    /**
     * There are no armour slots, so the offhand is slot 36 here, where the game puts it at 40.
     */
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return items.size() + offhand.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < items.size() ? items.get(slot) : offhand.get(slot - items.size());
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else offhand.set(slot - items.size(), stack);
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Puts the stack into matching stacks, then empty slots; true when all of it found room. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack here = items.get(i);
            if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.split(stack.getMaxStackSize()));
            }
        }
        return stack.isEmpty();
    }

    /** Removes up to max items that match, from this inventory and then the other container; returns how many. */
    public int clearOrCountMatchingItems(Predicate<ItemStack> matches, int max, Container other) {
        int removed = removeMatching(this, matches, max);
        return removed + removeMatching(other, matches, max - removed);
    }

    private static int removeMatching(Container container, Predicate<ItemStack> matches, int max) {
        int removed = 0;
        for (int i = 0; i < container.getContainerSize() && removed < max; i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty() && matches.test(stack)) {
                removed += stack.split(max - removed).getCount();
            }
        }
        return removed;
    }
}
