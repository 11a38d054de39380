/*
 * Handles a short forward teleport that only fires when something solid lies in the player's path.
 * `use` first samples points along the look vector to confirm an obstacle. It then searches upward
 * at the fixed five-block destination for room to stand and moves the player there. It returns
 * false, with an action-bar message, when either step fails.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence9;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class DoorOpeningAbility extends BaseAbility {

    private static final double TELEPORT_DISTANCE = 5.0;

    public DoorOpeningAbility() {
        super(
            "door_opening",
                Component.literal("Door Opening"),
                Component.literal("Phase through walls and obstacles"),
            80,
            400,
            AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();

        // Every sample and the destination are measured from the feet position along the look
        // direction, so the obstacle scan runs at foot height rather than eye height.
        var lookVec = player.getLookAngle();
        var start = player.position();
        var end = start.add(lookVec.scale(TELEPORT_DISTANCE));

        boolean wallDetected = false;
        // Steps of 0.5 from 1.0 to 5.0 give nine samples (1.0, 1.5 … 5.0); 0.5 is exact in binary,
        // so the last sample at 5.0 is reached. The block touching the player at distance 0 is
        // never tested.
        for (double i = 1.0; i <= TELEPORT_DISTANCE; i += 0.5) {
            var checkPos = start.add(lookVec.scale(i));
            var blockPos = BlockPos.containing(checkPos);

            if (!player.level().getBlockState(blockPos).isAir()) {
                wallDetected = true;
                break;
            }
        }

        if (!wallDetected) {
            player.displayClientMessage(Component.literal("§cNo obstacle detected!"), true);
            return false;
        }

        // Search upward from the destination for two stacked air blocks
        var targetPos = BlockPos.containing(end);
        // Tests at most five levels, the destination block and up to four above it, and needs two
        // stacked air blocks for body height; e.g. stone at y=64 with air at 65 and 66 lands the
        // player at y=65.
        for (int i = 0; i < 5; i++) {
            if (player.level().getBlockState(targetPos).isAir() &&
                    player.level().getBlockState(targetPos.above()).isAir()) {

                // Keeps the exact fractional x and z of the look-vector end point, and takes only
                // the height from the found block.
                player.teleportTo(end.x, targetPos.getY(), end.z);
                player.displayClientMessage(
                    Component.literal("§6Phased through!"),
                    true
                );
                return true;
            }
            targetPos = targetPos.above();
        }

        player.displayClientMessage(Component.literal("§cNo safe location found!"), true);
        return false;
    }
}
