// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootParams;

/** A test a pool passes before it rolls. */
public interface LootItemCondition {
    boolean test(LootParams params);

    interface Builder {
        LootItemCondition build();
    }
}
