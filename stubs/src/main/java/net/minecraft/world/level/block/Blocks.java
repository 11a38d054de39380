// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The vanilla blocks the mod names, registered under their ids; air, water, fire, rails and cobwebs have no collision. */
public class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollission());
    /**
     * Each block gets strength 0 here, unlike the game, where stone, ores, chests and other solid
     * blocks have their own hardness.
     */
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    /**
     * Water and fire are plain blocks here, unlike the game's liquid and fire block types with
     * their own behaviour.
     */
    public static final Block WATER = register("water", BlockBehaviour.Properties.of().noCollission());
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", BlockBehaviour.Properties.of());
    public static final Block BARREL = register("barrel", BlockBehaviour.Properties.of());
    public static final Block BELL = register("bell", BlockBehaviour.Properties.of());
    /**
     * Chests, barrels, bells and lecterns carry no block entity here, unlike the game.
     */
    public static final Block CHEST = register("chest", BlockBehaviour.Properties.of());
    public static final Block COAL_ORE = register("coal_ore", BlockBehaviour.Properties.of());
    public static final Block COBWEB = register("cobweb", BlockBehaviour.Properties.of().noCollission());
    public static final Block COMPOSTER = register("composter", BlockBehaviour.Properties.of());
    public static final Block COPPER_ORE = register("copper_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", BlockBehaviour.Properties.of());
    public static final Block DIAMOND_ORE = register("diamond_ore", BlockBehaviour.Properties.of());
    public static final Block EMERALD_ORE = register("emerald_ore", BlockBehaviour.Properties.of());
    public static final Block ENDER_CHEST = register("ender_chest", BlockBehaviour.Properties.of());
    public static final Block END_PORTAL_FRAME = register("end_portal_frame", BlockBehaviour.Properties.of());
    public static final Block FIRE = register("fire", BlockBehaviour.Properties.of().noCollission());
    public static final Block GOLD_ORE = register("gold_ore", BlockBehaviour.Properties.of());
    public static final Block IRON_BARS = register("iron_bars", BlockBehaviour.Properties.of());
    public static final Block IRON_ORE = register("iron_ore", BlockBehaviour.Properties.of());
    public static final Block LAPIS_ORE = register("lapis_ore", BlockBehaviour.Properties.of());
    public static final Block LECTERN = register("lectern", BlockBehaviour.Properties.of());
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", BlockBehaviour.Properties.of());
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", BlockBehaviour.Properties.of());
    public static final Block OAK_FENCE = register("oak_fence", BlockBehaviour.Properties.of());
    public static final Block RAIL = register("rail", BlockBehaviour.Properties.of().noCollission());
    public static final Block REDSTONE_ORE = register("redstone_ore", BlockBehaviour.Properties.of());
    public static final Block STONE_BRICKS = register("stone_bricks", BlockBehaviour.Properties.of());
    public static final Block TRAPPED_CHEST = register("trapped_chest", BlockBehaviour.Properties.of());

    private static Block register(String id, BlockBehaviour.Properties properties) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), new Block(properties));
    }
}
