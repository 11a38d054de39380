/*
 * Implements an instant ability that counts storage containers around the player and points to the
 * nearest one. use scans every block in a cube centred on the player and keeps the positions of
 * chests, trapped chests, barrels and ender chests. It reports the count in the action bar. If any
 * were found, it then sends a chat line with the straight-line distance and the x, y, z offsets to
 * the closest one.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence9;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ChestSenseAbility extends BaseAbility {

    /**
     * Half-width of the scanned cube in blocks, so each axis covers 61 positions and one use reads
     * 61 × 61 × 61 = 226,981 block states.
     */
    private static final int SEARCH_RADIUS = 30;

    public ChestSenseAbility() {
        super(
                "chest_sense",
                Component.literal("Chest Sense"),
                Component.literal("Detect nearby chests and containers"),
                30,
                100,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();
        BlockPos playerPos = player.blockPosition();

        List<BlockPos> chests = new ArrayList<>();

        // Search for chests in radius
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -SEARCH_RADIUS; y <= SEARCH_RADIUS; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    BlockPos pos = playerPos.offset(x, y, z);
                    Block block = level.getBlockState(pos).getBlock();

                    // Matching is by exact block, so other containers such as shulker boxes or
                    // hoppers are not counted, and each half of a double chest is its own chest
                    // block and counts separately.
                    if (block == Blocks.CHEST ||
                            block == Blocks.TRAPPED_CHEST ||
                            block == Blocks.BARREL ||
                            block == Blocks.ENDER_CHEST) {
                        chests.add(pos);
                    }
                }
            }
        }

        player.displayClientMessage(
                Component.literal(String.format("§6Found %d containers nearby!", chests.size())),
                true
        );

        if (!chests.isEmpty()) {
            // Show closest chest
            BlockPos closest = chests.stream()
                    .min(Comparator.comparingDouble(pos ->
                            pos.distSqr(playerPos)))
                    .orElse(chests.get(0));

            int dx = closest.getX() - playerPos.getX();
            int dy = closest.getY() - playerPos.getY();
            int dz = closest.getZ() - playerPos.getZ();

            // The distance is truncated to an int: offsets (3, 0, 4) give 5, while (1, 1, 1) give
            // sqrt(3) ≈ 1.73, shown as 1.
            player.displayClientMessage(
                    Component.literal(String.format("§eClosest: %d blocks away (%d, %d, %d)",
                            (int)Math.sqrt(dx*dx + dy*dy + dz*dz), dx, dy, dz)),
                    false
            );
        }

        // Succeeds even when nothing was found, since the count message has already been shown.
        return true;
    }
}
