/*
 * Exercises the Beyonder brewing stand and potion drinking on a running host. placeAndOpen places
 * the stand, has Dev open it and fills the four input slots through the menu, two items each. The
 * tests then tick the server and read the block entity's brew time and inventory, with slot 4
 * holding the output. The drinking tests set luck by command and replace Dev's random with a
 * constant one, so success, monsterizing or death is chosen deterministically.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.MitaDex.PathOfTheDivine.Beyonder.Potions.Recipes.PotionRecipes;
import net.MitaDex.PathOfTheDivine.Blocks.Custom.BeyonderBrwing.BeyonderBrewingStandBlockEntity;
import net.MitaDex.PathOfTheDivine.Blocks.PathOfTheDivineBlocks;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientBeyonderData;
import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivineItems;
import net.MitaDex.PathOfTheDivine.Items.Potions.BeyonderPotionItem;
import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.BeyonderBrewingMenu;
import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.BeyonderBrewingStandScreen;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class BrewingTest extends HostTest {
    /**
     * Every test places the stand here and reads it back through level.getBlockEntity, including
     * after a reload.
     */
    private final BlockPos pos = new BlockPos(2, 0, 0);

    private BeyonderBrewingStandBlockEntity placeAndOpen(Item main, Item sec1, Item sec2) {
        level.setBlock(pos, PathOfTheDivineBlocks.BEYONDER_BREWING_STAND.get().defaultBlockState(), 3);
        // Using the block opens the stand's menu on Dev, and assertInstanceOf both checks that
        // menu and returns it typed.
        dev.useBlock(pos);
        BeyonderBrewingMenu menu = assertInstanceOf(BeyonderBrewingMenu.class, dev.containerMenu);
        Item[] inputs = {main, sec1, sec2, Items.GLASS_BOTTLE};
        // Slots 0 to 3 take the main ingredient, the two secondaries and the glass bottle. Two of
        // each means one brew leaves one behind.
        for (int i = 0; i < 4; i++) menu.getSlot(i).set(new ItemStack(inputs[i], 2));
        return (BeyonderBrewingStandBlockEntity) level.getBlockEntity(pos);
    }

    /** A random whose every roll is the given value. */
    private static RandomSource rolling(float value) {
        // nextInt scales the value into the bound, so 0.5 with bound 10 gives 5. nextBoolean is
        // true for values under 0.5.
        return new RandomSource() {
            public float nextFloat() { return value; }
            public double nextDouble() { return value; }
            public int nextInt(int bound) { return (int) (value * bound); }
            public boolean nextBoolean() { return value < 0.5f; }
        };
    }

    private ItemStack seerPotion() {
        // A Beyonder potion for pathway seer at sequence 9.
        return BeyonderPotionItem.createPotion(PathOfTheDivineItems.BEYONDER_POTION.get(), "seer", 9);
    }

    private InteractionResult drink(ItemStack potion) {
        dev.setItemInHand(InteractionHand.MAIN_HAND, potion);
        InteractionResult result = dev.useItem(InteractionHand.MAIN_HAND);
        // The result is captured before this tick, and the monster case expects FAIL from it.
        server.tick();
        return result;
    }

    @Test
    void standBrewsASeerPotionFromItsRecipeAndShowsTheProgress() {
        BeyonderBrewingStandBlockEntity stand = placeAndOpen(Items.SPIDER_EYE, Items.GOLD_NUGGET, Items.PAPER);
        // Opening the menu on the server also opens the stand's screen on the client instance.
        assertInstanceOf(BeyonderBrewingStandScreen.class, mc.screen);

        ticks(100);
        // Halfway through, the rendered screen must contain a fill drawn in that colour code. The
        // next 100 ticks complete the brew.
        assertTrue(mc.render(0, 0).getDrawn().stream().anyMatch(d -> d.startsWith("fill") && d.endsWith("FF9B59D0")));
        ticks(100);

        // Slot 4 is the output slot.
        ItemStack potion = stand.getInventory().getStackInSlot(4);
        assertEquals(PathOfTheDivineItems.BEYONDER_POTION.get(), potion.getItem());
        // Pathway and sequence are stored as the custom-data tags Pathway and Sequence.
        assertEquals("seer", potion.get(DataComponents.CUSTOM_DATA).copyTag().getString("Pathway"));
        assertEquals(9, potion.get(DataComponents.CUSTOM_DATA).copyTag().getInt("Sequence"));
        // Each input dropped from 2 to 1, so one brew consumes one of each, the bottle included.
        for (int i = 0; i < 4; i++) assertEquals(1, stand.getInventory().getStackInSlot(i).getCount());
    }

    @Test
    void brewingNeedsARecipeAndStartsOverWhenAnIngredientIsTakenOut() {
        BeyonderBrewingStandBlockEntity stand = placeAndOpen(Items.SPIDER_EYE, Items.DIAMOND, Items.PAPER);
        // Diamond matches no recipe, so 250 ticks produce no output and consume no main
        // ingredient.
        ticks(250);
        assertTrue(stand.getInventory().getStackInSlot(4).isEmpty());
        assertEquals(2, stand.getInventory().getStackInSlot(0).getCount());

        // A gold nugget completes the seer recipe through the open menu, and brewing begins.
        dev.containerMenu.getSlot(1).set(new ItemStack(Items.GOLD_NUGGET));
        ticks(100);
        assertTrue(stand.getBrewTime() > 50);
        // Taking the ingredient out through the item handler, bypassing the menu, resets brew time
        // to 0 on the next tick.
        stand.getInventory().extractItem(1, 1, false);
        ticks(1);
        assertEquals(0, stand.getBrewTime());

        // Secondary ingredients match in either order
        assertEquals("seer", PotionRecipes.findRecipe(Items.SPIDER_EYE, Items.PAPER, Items.GOLD_NUGGET).getPathway());
        assertEquals("seer", PotionRecipes.findRecipe(Items.SPIDER_EYE, Items.GOLD_NUGGET, Items.PAPER).getPathway());
        // Swapping the main ingredient with a secondary finds no recipe; only the two secondaries
        // are order-free.
        assertNull(PotionRecipes.findRecipe(Items.PAPER, Items.GOLD_NUGGET, Items.SPIDER_EYE));
    }

    @Test
    void standContentsAndBrewTimeSurviveASaveAndLoad() {
        BeyonderBrewingStandBlockEntity stand = placeAndOpen(Items.SPIDER_EYE, Items.GOLD_NUGGET, Items.PAPER);
        ticks(60);
        server.saveWorld();
        server.loadWorld();

        BeyonderBrewingStandBlockEntity loaded = (BeyonderBrewingStandBlockEntity) level.getBlockEntity(pos);
        // The loaded block entity is a new object, so the values below come from saved data.
        assertNotSame(stand, loaded);
        assertEquals(60, loaded.getBrewTime());
        assertEquals(Items.GOLD_NUGGET, loaded.getInventory().getStackInSlot(1).getItem());
        // The bottle slot still holds 2 because the brew had not finished.
        assertEquals(2, loaded.getInventory().getStackInSlot(3).getCount());
    }

    @Test
    void drinkingTheFirstPotionWithFullLuckMakesASeer() {
        // Luck 100 makes the first potion succeed without replacing the random.
        run("/luck set 100");
        drink(seerPotion());

        assertTrue(dev.getData(ModAttachments.BEYONDER_DATA).isBeyonder());
        assertEquals("seer", dev.getData(ModAttachments.BEYONDER_DATA).getPathway());
        assertTrue(dev.getData(ModAttachments.ABILITY_DATA).getGroup("seer_basic") != null);
        // A new sequence 9 seer has max spirituality 100 and sanity 85, and the potion is gone
        // from the hand.
        assertEquals(100, Spirituality.getMax(dev));
        assertEquals(85, dev.getData(ModAttachments.SANITY_DATA).get());
        assertTrue(dev.getMainHandItem().isEmpty());
        // The client copy is checked as well, after the tick that drink runs.
        assertTrue(ClientBeyonderData.isBeyonder());
        assertTrue(dev.getChat().contains("§6§l✦ You have become a Seer! ✦"));
    }

    @Test
    void aFailedPotionMonsterizesOrKillsAndAMonsterCannotDrink() {
        run("/luck set 0");
        // First potion at luck 0: success below 0.4, monsterize below 0.8, death above
        dev.setRandom(rolling(0.5f));
        drink(seerPotion());
        assertTrue(dev.getData(ModAttachments.MONSTER_STATE).isMonster());
        assertTrue(dev.hasEffect(MobEffects.CONFUSION) && dev.hasEffect(MobEffects.DARKNESS));
        assertEquals(55, dev.getData(ModAttachments.SANITY_DATA).get());

        ItemStack potion = seerPotion();
        // A monster's drink returns FAIL and leaves the stack at one potion.
        assertEquals(InteractionResult.FAIL, drink(potion));
        assertEquals(1, potion.getCount());

        // With monster state cleared another potion can be drunk, and a roll of 0.95 lands above
        // 0.8, so Dev dies.
        dev.getData(ModAttachments.MONSTER_STATE).setMonster(false);
        dev.setRandom(rolling(0.95f));
        drink(seerPotion());
        assertTrue(dev.isDeadOrDying());
        assertTrue(dev.getChat().contains("§4§lThe potion tears your body and soul apart!"));
    }
}
