/*
 * Scans a cube around the player three times, once per block set, and prints a chat header. After
 * the header comes one line for each set that was found, or a single fallback line when none was.
 * Each set stands for one structure type, so a match on any one block of the set counts as
 * detected.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9;

import java.util.Set;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class DreamDivinationAbility extends BaseAbility {
    /**
     * Half-width of the scan. The cube is 201 blocks on each side, so a scan that finds nothing
     * reads 201³ = 8,120,601 block states.
     */
    private static final int STRUCTURE_RADIUS = 100;

    public DreamDivinationAbility() {
        super("dream_divination",
                Component.literal("Dream Divination"),
                Component.literal("Sense nearby structures"),
                80,
                400,
                AbilityType.INSTANT,
                0,
                0);
    }

    @Override
    public boolean use(AbilityContext context) {
        var player = context.getPlayer();
        var level = player.level();
        BlockPos playerPos = player.blockPosition();

        // Check for blocks typical of each structure nearby
        boolean foundVillage = searchForBlocks(level, playerPos, STRUCTURE_RADIUS, Set.of(Blocks.BELL, Blocks.COMPOSTER, Blocks.LECTERN));
        // The three scans run one after another, and each covers the full cube again without
        // sharing results.
        boolean foundStronghold = searchForBlocks(level, playerPos, STRUCTURE_RADIUS, Set.of(Blocks.END_PORTAL_FRAME, Blocks.STONE_BRICKS, Blocks.IRON_BARS));
        boolean foundMineshaft = searchForBlocks(level, playerPos, STRUCTURE_RADIUS, Set.of(Blocks.RAIL, Blocks.OAK_FENCE, Blocks.COBWEB));

        player.displayClientMessage(Component.literal("§6=== Dream Divination ==="), false);

        if (foundVillage) {
            player.displayClientMessage(Component.literal("§eVillage detected"), false);
        }
        if (foundStronghold) {
            player.displayClientMessage(Component.literal("§eStronghold detected"), false);
        }
        if (foundMineshaft) {
            player.displayClientMessage(Component.literal("§eMineshaft detected"), false);
        }

        // The fallback prints only when all three flags are false, so the header is never left
        // standing alone.
        if (!foundVillage && !foundStronghold && !foundMineshaft) {
            player.displayClientMessage(Component.literal("§7No structures detected nearby"), false);
        }

        return true;
    }

    /**
     * Walks x, then y, then z from -radius to radius and returns true on the first matching block,
     * so its cost depends on how early a match appears. It returns false only after every position
     * was checked.
     */
    private boolean searchForBlocks(Level level, BlockPos center, int radius, Set<Block> blocks) {
        for (int x = -radius; x <= radius; x++) { // Check every block
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    var block = level.getBlockState(center.offset(x, y, z)).getBlock();
                    if (blocks.contains(block)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
