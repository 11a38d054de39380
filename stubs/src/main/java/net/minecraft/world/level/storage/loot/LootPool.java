// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Entries of equal weight, rolled a number of times when all its conditions pass. */
public final class LootPool {
    private final NumberProvider rolls;
    private final List<LootItemCondition> conditions;
    private final List<LootItem> entries;

    private LootPool(NumberProvider rolls, List<LootItemCondition> conditions, List<LootItem> entries) {
        this.rolls = rolls;
        this.conditions = List.copyOf(conditions);
        this.entries = List.copyOf(entries);
    }

    public static Builder lootPool() {
        return new Builder();
    }

    /** Tests the conditions once; if all pass, rolls and hands each non-empty stack to the output. */
    public void addRandomItems(Consumer<ItemStack> output, LootParams params) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(params)) return;
        }
        if (entries.isEmpty()) return;
        // Luck is ignored; the game adds luck times the pool's bonus rolls.
        int times = rolls.getInt(params.getRandom());
        for (int i = 0; i < times; i++) {
            LootItem entry = entries.get(params.getRandom().nextInt(entries.size()));
            ItemStack stack = entry.createItemStack(params);
            if (!stack.isEmpty()) output.accept(stack);
        }
    }

    public static final class Builder {
        private NumberProvider rolls = ConstantValue.exactly(1);
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        private Builder() {
        }

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public Builder add(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, conditions, entries);
        }
    }
}
