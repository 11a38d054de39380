// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;

/** Changes a stack a loot entry produced. */
public interface LootItemFunction {
    ItemStack apply(ItemStack stack, LootParams params);

    interface Builder {
        LootItemFunction build();
    }
}
