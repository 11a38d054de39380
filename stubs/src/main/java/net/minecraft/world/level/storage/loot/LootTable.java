// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Pools of loot; a roll of the table rolls every pool. */
public final class LootTable {
    /** The table of a key that has none: no pools, and it takes none. */
    public static final LootTable EMPTY = new LootTable(Collections.emptyList());

    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    /** NeoForge's addition: a pool added to a loaded table. */
    public void addPool(LootPool pool) {
        if (this == EMPTY) throw new UnsupportedOperationException("LootTable.EMPTY takes no pools");
        pools.add(pool);
    }

    /**
     * Stacks are not split here; the game splits any above the max stack size.
     */
    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> items = new ArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(items::add, params);
        }
        return items;
    }

    public static final class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        private Builder() {
        }

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(new ArrayList<>(pools));
        }
    }
}
