// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items the mod names, registered under their ids. */
public class Items {
    public static final Item AIR = register("air");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item ANCIENT_DEBRIS = register("ancient_debris");
    public static final Item BEEF = register("beef");
    public static final Item BELL = register("bell");
    public static final Item BLACK_DYE = register("black_dye");
    public static final Item BLAZE_POWDER = register("blaze_powder");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item BLUE_DYE = register("blue_dye");
    public static final Item BONE = register("bone");
    public static final Item BOOK = register("book");
    /**
     * Stacks to 64 here, where the game's bow, like the iron sword, shears and enchanted book
     * below, stacks to 1.
     */
    public static final Item BOW = register("bow");
    public static final Item CHEST = register("chest");
    public static final Item COAL = register("coal");
    public static final Item COAL_ORE = register("coal_ore");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item COPPER_ORE = register("copper_ore");
    public static final Item DEEPSLATE_COAL_ORE = register("deepslate_coal_ore");
    public static final Item DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore");
    public static final Item DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore");
    public static final Item DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore");
    public static final Item DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore");
    public static final Item DEEPSLATE_IRON_ORE = register("deepslate_iron_ore");
    public static final Item DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore");
    public static final Item DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_ORE = register("diamond_ore");
    public static final Item EMERALD = register("emerald");
    public static final Item EMERALD_ORE = register("emerald_ore");
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    /**
     * Stacks to 64 here; the game's ender pearl stacks to 16.
     */
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item FEATHER = register("feather");
    public static final Item FLINT = register("flint");
    public static final Item GLASS_BOTTLE = register("glass_bottle");
    public static final Item GLOWSTONE = register("glowstone");
    public static final Item GLOW_INK_SAC = register("glow_ink_sac");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item GOLD_NUGGET = register("gold_nugget");
    public static final Item GOLD_ORE = register("gold_ore");
    public static final Item INK_SAC = register("ink_sac");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_NUGGET = register("iron_nugget");
    public static final Item IRON_ORE = register("iron_ore");
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item KELP = register("kelp");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item LAPIS_ORE = register("lapis_ore");
    public static final Item LIGHTNING_ROD = register("lightning_rod");
    public static final Item MAP = register("map");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");
    public static final Item NETHER_GOLD_ORE = register("nether_gold_ore");
    public static final Item NETHER_QUARTZ_ORE = register("nether_quartz_ore");
    public static final Item NETHER_STAR = register("nether_star");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item PAPER = register("paper");
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane");
    public static final Item PRISMARINE_SHARD = register("prismarine_shard");
    public static final Item QUARTZ = register("quartz");
    public static final Item RABBIT_FOOT = register("rabbit_foot");
    public static final Item RAW_COPPER = register("raw_copper");
    public static final Item RAW_GOLD = register("raw_gold");
    public static final Item RAW_IRON = register("raw_iron");
    public static final Item REDSTONE = register("redstone");
    public static final Item REDSTONE_ORE = register("redstone_ore");
    public static final Item RED_MUSHROOM = register("red_mushroom");
    public static final Item SHEARS = register("shears");
    public static final Item SPIDER_EYE = register("spider_eye");
    public static final Item STRING = register("string");
    public static final Item TRIPWIRE_HOOK = register("tripwire_hook");
    public static final Item WITHER_ROSE = register("wither_rose");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");

    /**
     * Each id gets a plain Item with default properties, so a stack of 64, and block ids such as
     * the chest or the ores are not BlockItems as they are in the game.
     */
    private static Item register(String id) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties()));
    }
}
