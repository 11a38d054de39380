// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    /** The loot tables the server loaded at start. */
    public static final class Holder {
        private static final ResourceKey<LootTable> ZOMBIE =
                ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("entities/zombie"));

        private final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();

        private Holder() {
        }

        /**
         * Builds the built-in tables (the chests with no pools of their own, a zombie's drop of one
         * rotten flesh), posting a LootTableLoadEvent for each before keeping it.
         */
        public static Holder load() {
            Holder holder = new Holder();
            for (ResourceKey<LootTable> key : BuiltInLootTables.all()) {
                holder.loadTable(key, LootTable.lootTable().build());
            }
            // Unlike the game's zombie table, always exactly one rotten flesh.
            holder.loadTable(ZOMBIE, LootTable.lootTable()
                    .withPool(LootPool.lootPool()
                            .setRolls(ConstantValue.exactly(1))
                            .add(LootItem.lootTableItem(Items.ROTTEN_FLESH)))
                    .build());
            return holder;
        }

        private void loadTable(ResourceKey<LootTable> key, LootTable table) {
            NeoForge.EVENT_BUS.post(new LootTableLoadEvent(key, table));
            // Keeps the given table even if a handler replaced it, unlike NeoForge.
            lootTables.put(key, table);
        }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return lootTables.getOrDefault(key, LootTable.EMPTY);
        }
    }
}
