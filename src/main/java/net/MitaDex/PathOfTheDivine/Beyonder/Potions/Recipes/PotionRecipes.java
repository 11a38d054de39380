/*
 * Keeps a fixed registry of potion recipes, filled once in a static initializer, and looks up
 * which recipe a set of three ingredients brews. Each recipe stores its pathway as the enum's
 * lowercase id string. Callers get either a single match from findRecipe or a copy of the whole
 * list.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Potions.Recipes;

import java.util.ArrayList;
import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Pathway.PathwayType;
import net.MitaDex.PathOfTheDivine.Beyonder.Potions.PotionRecipe;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class PotionRecipes {
    private static final List<PotionRecipe> RECIPES = new ArrayList<>();
    
    static {
        // RECIPES SEQUENCE 9
        registerRecipe(PathwayType.SEER, 9, Items.SPIDER_EYE, Items.GOLD_NUGGET, Items.PAPER);
        registerRecipe(PathwayType.APPRENTICE, 9, Items.INK_SAC, Items.LAPIS_LAZULI, Items.BOOK);
        registerRecipe(PathwayType.MARAUDER, 9, Items.IRON_NUGGET, Items.CHEST, Items.FLINT);
        registerRecipe(PathwayType.SLEEPLESS, 9, Items.PHANTOM_MEMBRANE, Items.FEATHER, Items.STRING);
        registerRecipe(PathwayType.HUNTER, 9, Items.BONE, Items.FLINT, Items.BEEF);
        registerRecipe(PathwayType.ASSASSIN, 9, Items.IRON_SWORD, Items.BLACK_DYE, Items.SHEARS);
        registerRecipe(PathwayType.SAILOR, 9, Items.MAP, Items.KELP, Items.COPPER_INGOT);

        // RECIPES SEQUENCE 8
        registerRecipe(PathwayType.SEER, 8, Items.AMETHYST_SHARD, Items.RABBIT_FOOT, Items.GLOW_INK_SAC);
        registerRecipe(PathwayType.APPRENTICE, 8, Items.BOOK, Items.ENDER_PEARL, Items.FEATHER);
        // Phantom membrane is the main ingredient of both Sleepless recipes; their secondaries
        // differ, so each ingredient triple still matches one recipe.
        registerRecipe(PathwayType.SLEEPLESS, 8, Items.PHANTOM_MEMBRANE, Items.BLUE_DYE, Items.INK_SAC);
        registerRecipe(PathwayType.MARAUDER, 8, Items.TRIPWIRE_HOOK, Items.GOLD_NUGGET, Items.PAPER);
        registerRecipe(PathwayType.HUNTER, 8, Items.BOW, Items.BLAZE_POWDER, Items.SPIDER_EYE);
        registerRecipe(PathwayType.SAILOR, 8, Items.PRISMARINE_SHARD, Items.KELP, Items.MAP);
        registerRecipe(PathwayType.ASSASSIN, 8, Items.BELL, Items.RED_MUSHROOM, Items.SPIDER_EYE);


    }
    
    private static void registerRecipe(PathwayType pathway, int sequence, Item main, Item sec1, Item sec2) {
        // The enum is reduced to its id, so SEER is stored as "seer".
        RECIPES.add(new PotionRecipe(main, sec1, sec2, pathway.getId(), sequence));
    }
    
    public static PotionRecipe findRecipe(Item main, Item sec1, Item sec2) {
        // Linear scan in registration order; the first match wins, and null means no recipe uses
        // these items.
        for (PotionRecipe recipe : RECIPES) {
            if (recipe.matches(main, sec1, sec2)) {
                return recipe;
            }
        }
        return null;
    }
    
    public static boolean hasValidIngredients(Item main, Item sec1, Item sec2) {
        // Only checks that all three slots hold a real item, neither null nor air; it does not
        // check that a recipe exists.
        return main != null && !main.equals(Items.AIR) &&
               sec1 != null && !sec1.equals(Items.AIR) &&
               sec2 != null && !sec2.equals(Items.AIR);
    }
    
    public static List<PotionRecipe> getAllRecipes() {
        // Returns a new list, so changes by the caller leave the registry untouched, though the
        // recipe objects themselves are shared.
        return new ArrayList<>(RECIPES);
    }
}
