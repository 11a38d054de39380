/*
 * Covers recipe scrolls, loot tables, creative tabs and the HUD. Using a scroll opens its recipe
 * screen, and Escape closes it. For each chest table, the item ids from sixty rolls must equal
 * exactly the listed scrolls, while a zombie's table still gives only its own drop. The two
 * creative tabs' titles and contents are checked. The HUD is checked across sanity levels, with
 * left Alt held, while an ability charges, and with the GUI hidden.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.MitaDex.PathOfTheDivine.Items.CreativeTabs.PathOfTheDivineTabs;
import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivinePotionRecipes;
import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.PotionRecipeScreen;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ScrollsLootHudTest extends HostTest {

    @Test
    void usingAScrollOpensItsRecipeAndEscapeClosesIt() {
        // The title is expected in gold (§6) with the potion name in yellow (§e).
        ItemStack scroll = new ItemStack(PathOfTheDivinePotionRecipes.SEER_SEQUENCE_9.get());
        assertEquals("§6Potion Recipe: §eSeer Potion", scroll.getHoverName().getString());
        dev.setItemInHand(InteractionHand.MAIN_HAND, scroll);
        // The tick lets the server handle the use before the screen is checked.
        dev.useItem(InteractionHand.MAIN_HAND);
        server.tick();

        assertInstanceOf(PotionRecipeScreen.class, mc.screen);
        // The recipe must show the potion name, the main ingredient, the supplements prefixed "- "
        // and the glass bottle.
        assertTrue(mc.render(0, 0).getTexts().containsAll(List.of("Seer Potion", "Spider Eye", "- Gold Nugget", "- Paper", "Glass Bottle")));
        // Key code 256 is GLFW's Escape; pressing it must leave no screen open.
        mc.screen.keyPressed(256, 0, 0);
        assertNull(mc.screen);
    }

    /** The ids of what sixty rolls of the table give. */
    private Set<String> roll(ResourceKey<LootTable> key) {
        LootTable table = server.reloadableRegistries().getLootTable(key);
        // The ENTITY parameter set needs this entity, origin and damage source, so all three are
        // given; every table in the test is rolled with this same context.
        LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.THIS_ENTITY, dev)
                .withParameter(LootContextParams.ORIGIN, Vec3.ZERO).withParameter(LootContextParams.DAMAGE_SOURCE, dev.damageSources().magic())
                .create(LootContextParamSets.ENTITY);
        // The TreeSet sorts and deduplicates ids, and Set.equals compares contents, so it matches
        // a Set.of with the same ids.
        Set<String> ids = new TreeSet<>();
        // Equality needs every listed id to show up at least once within the sixty rolls and
        // nothing else to appear.
        for (int i = 0; i < 60; i++) {
            // Only the id path is kept, so the namespace plays no part in the comparison.
            table.getRandomItems(params).forEach(s -> ids.add(BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()));
        }
        return ids;
    }

    @Test
    void chestTablesGetTheScrollsOfTheirKindAndOtherTablesAreUntouched() {
        assertEquals(Set.of("seer_sequence_9_scroll", "apprentice_sequence_9_scroll", "marauder_sequence_9_scroll"),
                roll(BuiltInLootTables.VILLAGE_PLAINS_HOUSE));
        assertEquals(Set.of("sleepless_sequence_9_scroll", "hunter_sequence_9_scroll", "sailor_sequence_9_scroll"),
                roll(BuiltInLootTables.SIMPLE_DUNGEON));
        assertEquals(Set.of("clown_sequence_8_scroll", "trickmaster_sequence_8_scroll", "swindler_sequence_8_scroll"),
                roll(BuiltInLootTables.STRONGHOLD_LIBRARY));
        assertEquals(Set.of("midnight_poet_sequence_8_scroll", "folk_of_rage_sequence_8_scroll"), roll(BuiltInLootTables.WOODLAND_MANSION));
        assertEquals(Set.of("provoker_sequence_8_scroll", "instigator_sequence_8_scroll"), roll(BuiltInLootTables.ANCIENT_CITY));
        // The sailor scroll is expected in both the simple dungeon and the bastion treasure.
        assertEquals(Set.of("assassin_sequence_9_scroll", "sailor_sequence_9_scroll"), roll(BuiltInLootTables.BASTION_TREASURE));
        // A zombie's loot table, rolled with the same context, must still give only rotten flesh.
        assertEquals(Set.of("rotten_flesh"), roll(new net.minecraft.world.entity.monster.Zombie(
                net.minecraft.world.entity.EntityType.ZOMBIE, level).getLootTable()));
    }

    @Test
    void creativeTabsListTheModsItemsUnderTheirTitles() {
        CreativeModeTab ingredients = PathOfTheDivineTabs.INGREDIENTS_TAB.get();
        assertEquals("Path of the Divine Ingredients", ingredients.getDisplayName().getString());
        assertEquals("mint_leave", BuiltInRegistries.ITEM.getKey(ingredients.getIconItem().getItem()).getPath());
        // The ingredients tab must list exactly these two items in this order.
        assertEquals(List.of("mint_leave", "beyonder_brewing_stand"), ingredients.getDisplayItems().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());

        CreativeModeTab recipes = PathOfTheDivineTabs.POTION_RECIPE_TABS.get();
        assertEquals("Path of the Divine Potion Recipes", recipes.getDisplayName().getString());
        // Distinct scroll items are counted, so a duplicate entry in the tab does not change the
        // count of 14.
        assertEquals(14, recipes.getDisplayItems().stream().map(s -> s.getItem()).filter(i -> BuiltInRegistries.ITEM.getKey(i).getPath().endsWith("_scroll"))
                .collect(Collectors.toSet()).size());
    }

    @Test
    void hudShowsSpiritualitySanityWarningsAbilitySlotsAndTheChargeIndicator() {
        becomeWithGroup("hunter", 9, "hunter_basic", 0);
        run("/sanity set 30");
        List<String> texts = mc.render(0, 0).getTexts();
        // At sanity 30 the HUD shows spirituality 100 / 100, sanity 30 / 100 and the Unstable
        // label.
        assertTrue(texts.containsAll(List.of("100 / 100", "30 / 100", "§6Unstable")), texts.toString());
        // getDrawn records each draw call; at this level the sanity text sits at 96,24 in red
        // FF0000.
        assertTrue(mc.render(0, 0).getDrawn().contains("text \"30 / 100\" at 96,24 colour FF0000"));
        // Lower sanity changes the label: 10 reads Breaking and 0 reads INSANE.
        run("/sanity set 10");
        assertTrue(mc.render(0, 0).getTexts().contains("§cBreaking"));
        run("/sanity set 0");
        assertTrue(mc.render(0, 0).getTexts().contains("§4§lINSANE"));

        mc.setKey(LEFT_ALT, true);
        // With left Alt held, the HUD lists slot keys with ability names, and the X slot reads
        // Empty.
        assertTrue(mc.render(0, 0).getTexts().containsAll(List.of("[Z]", "Hunter Leap", "[X] Empty")));
        mc.setKey(LEFT_ALT, false);

        selectOnZ("spirit_lance");
        mc.setKey(Z, true);
        ticks(5);
        // The frame is rendered while Z is still held after five ticks, because the test expects
        // the indicator during charging; Z is then released and a tick passes.
        GuiGraphics charging = mc.render(0, 0);
        mc.setKey(Z, false);
        server.tick();
        assertTrue(charging.getTexts().stream().anyMatch(t -> t.startsWith("§7§lWEAK §f| §7Next: ")), charging.getTexts().toString());

        mc.options.hideGui = true;
        mc.setKey(LEFT_ALT, true);
        // With hideGui on, even with Alt held, nothing at all may be drawn.
        assertTrue(mc.render(0, 0).getDrawn().isEmpty());
        mc.setKey(LEFT_ALT, false);
        mc.options.hideGui = false;
    }
}
