/*
 * Registers a recipe scroll item for each potion through a DeferredRegister on the vanilla item
 * registry in the "pathofthedivine" namespace, the same namespace the mod's other item register
 * uses, so scroll ids must not clash with ids there. Every supplier builds a
 * PotionRecipeScrollItem from a potion name, one ingredient, an array of further ingredients and
 * "Glass Bottle", all as plain strings rather than item references. Nothing is created until
 * register attaches the register to the mod event bus.
 */
package net.MitaDex.PathOfTheDivine.Items;

import java.util.function.Supplier;

import net.MitaDex.PathOfTheDivine.Items.PotionRecipe.PotionRecipeScrollItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers all potion recipe scroll items for the mod.
 *
 * Each pathway has a scroll item describing the recipe
 * for the corresponding Beyonder potion.
 */
public class PathOfTheDivinePotionRecipes {

    // Create DeferredRegister for our scroll items
    public static final DeferredRegister<Item> RECIPE_SCROLLS = DeferredRegister.create(
            BuiltInRegistries.ITEM,
            "pathofthedivine"
    );

    // ==================== SEQUENCE 9 POTION RECIPES ====================
    public static final Supplier<Item> SEER_SEQUENCE_9 = RECIPE_SCROLLS.register(
            "seer_sequence_9_scroll",
            () -> new PotionRecipeScrollItem(
                    "Seer Potion",
                    "Spider Eye",
                    new String[]{"Gold Nugget", "Paper"},
                    "Glass Bottle"
            )
    );

    /**
     * The trailing comma inside the array initializer is legal Java and adds no element, so this
     * array still holds two ingredients.
     */
    public static final Supplier<Item> APPRENTICE_SEQUENCE_9 = RECIPE_SCROLLS.register(
            "apprentice_sequence_9_scroll",
            () -> new PotionRecipeScrollItem(
                    "Apprentice Potion",
                    "Ink Sac",
                    new String[]{"Lapiz Lazuli", "Book",},
                    "Glass Bottle"
            )
    );

    /**
     * Sleepless and the sequence 8 Midnight Poet scroll both open with "Phantom Membrane"; the
     * strings are independent, so editing one leaves the other untouched.
     */
    public static final Supplier<Item> SLEEPLESS_SEQUENCE_9 = RECIPE_SCROLLS.register(
            "sleepless_sequence_9_scroll",
            () -> new PotionRecipeScrollItem(
                    "Sleepless Potion",
                    "Phantom Membrane",
                    new String[]{"Feather", "String"},
                    "Glass Bottle"
            )
    );

    /**
     * Shares "Prismarine Shard" and "Kelp" with the Folk of Rage scroll below; only the second
     * extra ingredient differs (Copper Ingot against Map).
     */
    public static final Supplier<Item> SAILOR_SEQUENCE_9 = RECIPE_SCROLLS.register(
            "sailor_sequence_9_scroll",
            () -> new PotionRecipeScrollItem(
                    "Sailor Potion",
                    "Prismarine Shard",
                    new String[]{"Kelp", "Copper Ingot"},
                    "Glass Bottle"
            )
    );

    /**
     * The id "hunter_sequence_9_scroll" is the registry key, while "Hunter Potion" is only a
     * constructor argument, so renaming one leaves the other unchanged.
     */
    public static final Supplier<Item> HUNTER_SEQUENCE_9 = RECIPE_SCROLLS.register(
            "hunter_sequence_9_scroll",
            () -> new PotionRecipeScrollItem(
                    "Hunter Potion",
                    "Bone",
                    new String[]{"Flint", "Raw Beef"},
                    "Glass Bottle"
            )
    );

    /**
     * Marauder and Hunter both list "Flint" among their extra ingredients, in different positions
     * of the array.
     */
    public static final Supplier<Item> MARAUDER_SEQUENCE_9 = RECIPE_SCROLLS.register(
            "marauder_sequence_9_scroll",
            () -> new PotionRecipeScrollItem(
                    "Marauder Potion",
                    "Iron Nugget",
                    new String[]{"Chest", "Flint"},
                    "Glass Bottle"
            )
    );

    /**
     * The supplier runs once, when the item registry event fires, so one PotionRecipeScrollItem
     * instance backs this id for the whole session.
     */
    public static final Supplier<Item> ASSASSIN_SEQUENCE_9 = RECIPE_SCROLLS.register(
            "assassin_sequence_9_scroll",
            () -> new PotionRecipeScrollItem(
                    "Assassin Potion",
                    "Iron Sword",
                    new String[]{"Black Dye", "Shears"},
                    "Glass Bottle"
            )
    );

    // ==================== SEQUENCE 8 POTION RECIPES ====================
    public static final Supplier<Item> CLOWN_SEQUENCE_8 = RECIPE_SCROLLS.register(
            "clown_sequence_8_scroll",
            () -> new PotionRecipeScrollItem(
                    "Clown Potion",
                    "Amethyst_Shard",
                    new String[]{"Rabbit Foot", "Glow Ink Sac"},
                    "Glass Bottle"
            )
    );

    /**
     * Uses "Book" as its first ingredient, whereas the Apprentice scroll lists it among the
     * extras.
     */
    public static final Supplier<Item> TRICKMASTER_SEQUENCE_8 = RECIPE_SCROLLS.register(
            "trickmaster_sequence_8_scroll",
            () -> new PotionRecipeScrollItem(
                    "Trickmaster Potion",
                    "Book",
                    new String[]{"Ender Pearl", "Feather"},
                    "Glass Bottle"
            )
    );

    /**
     * Same extra ingredients as the Seer scroll (Gold Nugget, Paper), differing only in "Tripwire
     * Hook" as the first ingredient.
     */
    public static final Supplier<Item> SWINDLER_SEQUENCE_8 = RECIPE_SCROLLS.register(
            "swindler_sequence_8_scroll",
            () -> new PotionRecipeScrollItem(
                    "Swindler Potion",
                    "Tripwire Hook",
                    new String[]{"Gold Nugget", "Paper"},
                    "Glass Bottle"
            )
    );

    public static final Supplier<Item> MIDNIGHT_POET_SEQUENCE_8 = RECIPE_SCROLLS.register(
            "midnight_poet_sequence_8_scroll",
            () -> new PotionRecipeScrollItem(
                    "Midnight Poet Potion",
                    "Phantom Membrane",
                    new String[]{"Blue Dye", "Ink Sac"},
                    "Glass Bottle"
            )
    );

    public static final Supplier<Item> FOLK_OF_RAGE_SEQUENCE_8 = RECIPE_SCROLLS.register(
            "folk_of_rage_sequence_8_scroll",
            () -> new PotionRecipeScrollItem(
                    "Folk of Rage Potion",
                    "Prismarine Shard",
                    new String[]{"Kelp", "Map"},
                    "Glass Bottle"
            )
    );

    /**
     * Provoker and Instigator both put "Spider Eye" last in their extra ingredients.
     */
    public static final Supplier<Item> PROVOKER_SEQUENCE_8 = RECIPE_SCROLLS.register(
            "provoker_sequence_8_scroll",
            () -> new PotionRecipeScrollItem(
                    "Provoker Potion",
                    "Bow",
                    new String[]{"Blaze Powder", "Spider Eye"},
                    "Glass Bottle"
            )
    );

    /**
     * Last entry; a new scroll follows the same pattern: a unique id ending in "_scroll" and the
     * four constructor arguments in this order.
     */
    public static final Supplier<Item> INSTIGATOR_SEQUENCE_8 = RECIPE_SCROLLS.register(
            "instigator_sequence_8_scroll",
            () -> new PotionRecipeScrollItem(
                    "Instigator Potion",
                    "Bell",
                    new String[]{"Red Mushroom", "Spider Eye"},
                    "Glass Bottle"
            )
    );

    /**
     * Register all recipe scrolls to the event bus.
     *
     * @param eventBus The mod's event bus
     */
    public static void register(IEventBus eventBus) {
        // Must be called once from the mod constructor with the mod event bus, before registry
        // events fire, or none of these scrolls exist in game.
        RECIPE_SCROLLS.register(eventBus);
    }
}
