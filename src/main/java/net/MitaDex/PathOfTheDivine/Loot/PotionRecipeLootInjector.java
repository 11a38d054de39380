/*
 * Adds an extra pool of potion recipe scrolls to some loot tables as they load. onLootTableLoad
 * sorts the table key through an ordered if-else chain, so a key that passes more than one test
 * gets only the first matching group. addRecipeToTable builds a pool that rolls once and only when
 * a random-chance condition passes, with each scroll as an entry of equal weight. Village,
 * stronghold and bastion tables are matched by substrings of the key's path; dungeon-type tables,
 * the woodland mansion and the ancient city are matched by exact keys.
 */
package net.MitaDex.PathOfTheDivine.Loot;

import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivinePotionRecipes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.LootTableLoadEvent;

@EventBusSubscriber(modid = "pathofthedivine")
public class PotionRecipeLootInjector {

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceKey<LootTable> lootTable = event.getKey();

        // Village chests - Low tier recipes (Sequence 9)
        if (isVillageChest(lootTable)) {
            // Example: the pool fires 25% of the time and then picks one of three scrolls, so each
            // scroll appears in about 8.3% of village chests.
            addRecipeToTable(event, 0.25f,
                    PathOfTheDivinePotionRecipes.SEER_SEQUENCE_9.get(),
                    PathOfTheDivinePotionRecipes.APPRENTICE_SEQUENCE_9.get(),
                    PathOfTheDivinePotionRecipes.MARAUDER_SEQUENCE_9.get()
            );
        }
        // Dungeon/Temple chests - Sequence 9 recipes
        else if (isDungeonChest(lootTable)) {
            // The shipwreck treasure table counts as a dungeon here, so it gets this sequence 9
            // group too.
            addRecipeToTable(event, 0.4f,
                    PathOfTheDivinePotionRecipes.SLEEPLESS_SEQUENCE_9.get(),
                    PathOfTheDivinePotionRecipes.HUNTER_SEQUENCE_9.get(),
                    PathOfTheDivinePotionRecipes.SAILOR_SEQUENCE_9.get()
            );
        }
        // Stronghold chests - Rare recipes (Sequence 8)
        else if (isStrongholdChest(lootTable)) {
            // At 0.55 with three entries, each sequence 8 scroll here has about an 18.3% chance
            // per stronghold chest.
            addRecipeToTable(event, 0.55f,
                    PathOfTheDivinePotionRecipes.CLOWN_SEQUENCE_8.get(),
                    PathOfTheDivinePotionRecipes.TRICKMASTER_SEQUENCE_8.get(),
                    PathOfTheDivinePotionRecipes.SWINDLER_SEQUENCE_8.get()
            );
        }
        // Woodland Mansion - Medium recipes (Sequence 8)
        else if (lootTable.equals(BuiltInLootTables.WOODLAND_MANSION)) {
            addRecipeToTable(event, 0.3f,
                    PathOfTheDivinePotionRecipes.MIDNIGHT_POET_SEQUENCE_8.get(),
                    PathOfTheDivinePotionRecipes.FOLK_OF_RAGE_SEQUENCE_8.get()
            );
        }
        // Ancient City - Rare recipes (Sequence 8)
        else if (lootTable.equals(BuiltInLootTables.ANCIENT_CITY)) {
            addRecipeToTable(event, 0.35f,
                    PathOfTheDivinePotionRecipes.PROVOKER_SEQUENCE_8.get(),
                    PathOfTheDivinePotionRecipes.INSTIGATOR_SEQUENCE_8.get()
            );
        }
        // Bastion - Combat recipes (Sequence 9)
        else if (isBastionChest(lootTable)) {
            // The sailor scroll is in both this group and the dungeon group, so it can drop from
            // either source.
            addRecipeToTable(event, 0.2f,
                    PathOfTheDivinePotionRecipes.ASSASSIN_SEQUENCE_9.get(),
                    PathOfTheDivinePotionRecipes.SAILOR_SEQUENCE_9.get()
            );
        }
    }

    private static void addRecipeToTable(LootTableLoadEvent event,
                                         float chance, Item... recipes) {
        // The random-chance condition is on the whole pool, so it decides whether any scroll drops
        // at all; the roll then picks exactly one entry.
        LootPool.Builder pool = LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1))
                .when(LootItemRandomChanceCondition.randomChance(chance));

        for (Item recipe : recipes) {
            // Entries use the default weight of 1, so each scroll in the call is equally likely,
            // and each drop is one item.
            pool.add(LootItem.lootTableItem(recipe)
                    .apply(SetItemCountFunction.setCount(ConstantValue.exactly(1))));
        }

        // The new pool is added next to the table's existing pools, so the normal loot still
        // drops.
        event.getTable().addPool(pool.build());
    }

    private static boolean isVillageChest(ResourceKey<LootTable> key) {
        String path = key.location().getPath();
        // Both words must appear in the path, which holds for vanilla paths such as
        // "chests/village/village_weaponsmith".
        return path.contains("village") && path.contains("chest");
    }

    private static boolean isDungeonChest(ResourceKey<LootTable> key) {
        ResourceLocation loc = key.location();
        // Compares only the resource locations, so any key whose location equals one of these four
        // vanilla tables matches.
        return loc.equals(BuiltInLootTables.SIMPLE_DUNGEON.location()) ||
                loc.equals(BuiltInLootTables.DESERT_PYRAMID.location()) ||
                loc.equals(BuiltInLootTables.JUNGLE_TEMPLE.location()) ||
                loc.equals(BuiltInLootTables.SHIPWRECK_TREASURE.location());
    }

    private static boolean isStrongholdChest(ResourceKey<LootTable> key) {
        String path = key.location().getPath();
        // Any namespace matches, so a table from another mod whose path contains "stronghold" also
        // gets the sequence 8 pool.
        return path.contains("stronghold");
    }

    private static boolean isBastionChest(ResourceKey<LootTable> key) {
        String path = key.location().getPath();
        // Substring matching covers all bastion chest tables whose paths contain "bastion",
        // whatever follows it in the path.
        return path.contains("bastion");
    }
}
