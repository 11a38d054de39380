/*
 * Finds ore blocks matching the item in the player's offhand within a cube around them. It then
 * reports the distance and a compass-style direction to the nearest one, draws a particle trail
 * toward it and plays sounds. use looks the item up in the static item-to-ore table, scans every
 * position in the cube and picks the closest hit. It then passes the offsets to getDirection and
 * the target to createParticleTrail. An empty offhand or an unknown item returns false, while a
 * completed scan returns true even when nothing is found.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class MineralDivinationAbility extends BaseAbility {
    /**
     * Half-width of the scan cube: 61 blocks per side, or 226,981 positions read on every lookup
     * that gets past the item checks.
     */
    private static final int SEARCH_RADIUS = 30;

    // Map of items to their corresponding ore blocks
    private static final Map<Item, Set<Block>> ITEM_TO_ORE = new HashMap<>();

    static {
        // Overworld ores
        ITEM_TO_ORE.put(Items.COAL, Set.of(Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE));
        // Raw drops, refined items and the ore blocks themselves all map to the same set. Holding
        // coal, coal ore or deepslate coal ore therefore searches for both ore variants alike.
        ITEM_TO_ORE.put(Items.COAL_ORE, Set.of(Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_COAL_ORE, Set.of(Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE));

        ITEM_TO_ORE.put(Items.IRON_INGOT, Set.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE));
        ITEM_TO_ORE.put(Items.RAW_IRON, Set.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE));
        ITEM_TO_ORE.put(Items.IRON_ORE, Set.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_IRON_ORE, Set.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE));

        ITEM_TO_ORE.put(Items.COPPER_INGOT, Set.of(Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE));
        ITEM_TO_ORE.put(Items.RAW_COPPER, Set.of(Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE));
        ITEM_TO_ORE.put(Items.COPPER_ORE, Set.of(Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_COPPER_ORE, Set.of(Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE));

        // Gold sets also include nether gold ore, so a gold item finds it in the Nether, and
        // holding nether gold ore finds overworld gold ores as well.
        ITEM_TO_ORE.put(Items.GOLD_INGOT, Set.of(Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.NETHER_GOLD_ORE));
        ITEM_TO_ORE.put(Items.RAW_GOLD, Set.of(Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.NETHER_GOLD_ORE));
        ITEM_TO_ORE.put(Items.GOLD_ORE, Set.of(Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.NETHER_GOLD_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_GOLD_ORE, Set.of(Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.NETHER_GOLD_ORE));
        ITEM_TO_ORE.put(Items.NETHER_GOLD_ORE, Set.of(Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.NETHER_GOLD_ORE));

        ITEM_TO_ORE.put(Items.REDSTONE, Set.of(Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE));
        ITEM_TO_ORE.put(Items.REDSTONE_ORE, Set.of(Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_REDSTONE_ORE, Set.of(Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE));

        ITEM_TO_ORE.put(Items.LAPIS_LAZULI, Set.of(Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE));
        ITEM_TO_ORE.put(Items.LAPIS_ORE, Set.of(Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_LAPIS_ORE, Set.of(Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE));

        ITEM_TO_ORE.put(Items.DIAMOND, Set.of(Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE));
        ITEM_TO_ORE.put(Items.DIAMOND_ORE, Set.of(Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_DIAMOND_ORE, Set.of(Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE));

        ITEM_TO_ORE.put(Items.EMERALD, Set.of(Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE));
        ITEM_TO_ORE.put(Items.EMERALD_ORE, Set.of(Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE));
        ITEM_TO_ORE.put(Items.DEEPSLATE_EMERALD_ORE, Set.of(Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE));

        // Nether ores
        ITEM_TO_ORE.put(Items.QUARTZ, Set.of(Blocks.NETHER_QUARTZ_ORE));
        ITEM_TO_ORE.put(Items.NETHER_QUARTZ_ORE, Set.of(Blocks.NETHER_QUARTZ_ORE));

        // Netherite scrap, ingot and ancient debris all search for ancient debris only.
        ITEM_TO_ORE.put(Items.NETHERITE_SCRAP, Set.of(Blocks.ANCIENT_DEBRIS));
        ITEM_TO_ORE.put(Items.NETHERITE_INGOT, Set.of(Blocks.ANCIENT_DEBRIS));
        ITEM_TO_ORE.put(Items.ANCIENT_DEBRIS, Set.of(Blocks.ANCIENT_DEBRIS));
    }

    public MineralDivinationAbility() {
        super("mineral_divination",
                Component.literal("Mineral Divination"),
                Component.literal("Locate ores matching your offhand item (30 block radius)"),
                50,
                200,
                AbilityType.INSTANT,
                0,
                0);
    }

    @Override
    public boolean use(AbilityContext context) {
        var player = context.getPlayer();
        // Only the offhand is read; the main hand plays no part.
        ItemStack offhand = player.getOffhandItem();

        if (offhand.isEmpty()) {
            player.displayClientMessage(
                    Component.literal("§cHold an ore or ingot in your offhand!"),
                    true
            );
            return false;
        }

        // Check if we know this item
        Set<Block> targetOres = ITEM_TO_ORE.get(offhand.getItem());
        // Items absent from the table give null from HashMap.get. The isEmpty test covers an empty
        // set, which no entry in the table has.
        if (targetOres == null || targetOres.isEmpty()) {
            player.displayClientMessage(
                    Component.literal("§cThis item cannot be used for divination!"),
                    true
            );
            return false;
        }

        // Perform the divination
        var level = player.level();
        BlockPos playerPos = player.blockPosition();
        // Every match is collected rather than stopping at the first, since the nearest one is
        // only known after the whole cube is read.
        List<BlockPos> foundOres = new ArrayList<>();

        // Search for ores
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -SEARCH_RADIUS; y <= SEARCH_RADIUS; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    BlockPos checkPos = playerPos.offset(x, y, z);
                    BlockState state = level.getBlockState(checkPos);
                    Block block = state.getBlock();

                    if (targetOres.contains(block)) {
                        foundOres.add(checkPos);
                    }
                }
            }
        }

        // Nothing found still returns true, unlike the two early exits. The message uses the held
        // item's display name, so holding raw iron gives "No Raw Iron ores found nearby".
        if (foundOres.isEmpty()) {
            player.displayClientMessage(
                    Component.literal("§7No " + offhand.getHoverName().getString() + " ores found nearby"),
                    false
            );
            level.playSound(null, player.blockPosition(), SoundEvents.ENDER_EYE_DEATH, SoundSource.PLAYERS, 1.0f, 0.8f);
            return true;
        }

        // Find closest ore
        BlockPos closestOre = foundOres.stream()
                .min(Comparator.comparingDouble(pos -> pos.distSqr(playerPos)))
                .orElse(foundOres.get(0));

        // Calculate direction
        int distance = (int) Math.sqrt(closestOre.distSqr(playerPos));
        // distance was truncated, not rounded: a squared distance of 50 gives 7.07 and prints 7.
        // The offsets passed here are ore minus player, so positive values mean east, up and
        // south.
        String direction = getDirection(
                closestOre.getX() - playerPos.getX(),
                closestOre.getY() - playerPos.getY(),
                closestOre.getZ() - playerPos.getZ()
        );

        // Report findings
        player.displayClientMessage(
                Component.literal(String.format("Closest Ore: §e%d blocks %s",
                        distance,
                        direction)),
                false
        );

        // Spawn particle trail to ore
        if (level instanceof ServerLevel serverLevel) {
            // Particles are sent only through a ServerLevel. On any other level the trail is
            // skipped, but the message and sound still happen.
            createParticleTrail(serverLevel, player, closestOre);
        }

        // Play pickup sound
        level.playSound(null, player.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0f, 1.2f);

        return true;
    }

    /**
     * Draws up to 30 particle points along the straight line from the player's eyes to the centre
     * of the target block. It then adds a burst and a chime at the block itself.
     */
    private void createParticleTrail(ServerLevel level, Player player, BlockPos target) {
        // Create a particle trail from player to ore
        Vec3 playerPos = player.position().add(0, player.getEyeHeight(), 0);
        Vec3 targetPos = Vec3.atCenterOf(target);
        Vec3 direction = targetPos.subtract(playerPos).normalize();
        double distance = playerPos.distanceTo(targetPos);

        // Create particle path
        int particleCount = Math.min(30, (int)(distance * 2));
        // Two points per block of distance, capped at 30. For example, 10 blocks gives 20 points,
        // and under half a block gives 0, so only the burst at the target appears.
        for (int i = 0; i < particleCount; i++) {
            // progress runs from 1/n up to exactly 1, so the last point lands at the far end of
            // the drawn line rather than at the eyes.
            double progress = (double)(i + 1) / particleCount;
            // The line is capped at 15 blocks. An ore 25 blocks away gets its points spread over
            // the first 15 blocks toward it, so the trail stops short of the ore.
            Vec3 particlePos = playerPos.add(direction.scale(progress * Math.min(distance, 15.0)));

            // Use different particle for variety
            if (i % 3 == 0) {
                // Glow marks every third point and wax every second. Points 0, 6, 12 and so on get
                // both, while points 1, 5, 7, 11 and so on get none.
                level.sendParticles(ParticleTypes.GLOW, particlePos.x, particlePos.y, particlePos.z,
                        1, 0.1, 0.1, 0.1, 0.0);
            }
            if (i % 2 == 0) {
                level.sendParticles(ParticleTypes.WAX_ON, particlePos.x, particlePos.y, particlePos.z,
                        1, 0.05, 0.05, 0.05, 0.0);
            }
        }

        // Particle effect at target
        level.sendParticles(ParticleTypes.END_ROD, targetPos.x, targetPos.y, targetPos.z,
                20, 0.5, 0.5, 0.5, 0.05);

        // Sound effect at target
        level.playSound(null, target, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.5f, 1.5f);
    }

    /**
     * Builds a label from whole-block offsets, adding an axis word only when that offset exceeds 3
     * in size. Words come in the order vertical, east-west, north-south: (5, -2, -10) gives "East
     * North" and (1, 2, -3) gives "Very Close". It follows the game's axes: +x east, +y up, +z
     * south.
     */
    public static String getDirection(int dx, int dy, int dz) {
        List<String> directions = new ArrayList<>();

        if (dy > 3) directions.add("Above");
        else if (dy < -3) directions.add("Below");

        if (dx > 3) directions.add("East");
        else if (dx < -3) directions.add("West");

        if (dz > 3) directions.add("South");
        else if (dz < -3) directions.add("North");

        return directions.isEmpty() ? "Very Close" : String.join(" ", directions);
    }
}
