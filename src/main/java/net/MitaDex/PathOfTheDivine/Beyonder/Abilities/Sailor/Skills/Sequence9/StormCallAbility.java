/*
 * Strikes lightning about ten blocks ahead of the player, but only while it is raining in the
 * player's level. The target point is dropped straight down to the first non-air block, and the
 * bolt is spawned just above it.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sailor.Skills.Sequence9;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class StormCallAbility extends BaseAbility {

    public StormCallAbility() {
        super("storm_call", Component.literal("Storm Call"),
                Component.literal("Call lightning during rain"),
                100, 500, AbilityType.INSTANT, 0, 0);
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // Returns false without creating anything when the level is not raining, so the caller
        // sees a failed use.
        if (!level.isRaining()) {
            player.displayClientMessage(Component.literal("§cMust be raining to call storms!"), true);
            return false;
        }

        // Find target location
        Vec3 lookVec = player.getLookAngle();
        // The look vector has unit length, so scaling it by 10 places the target 10 blocks from
        // the feet position in the look direction.
        Vec3 strikePos = player.position().add(lookVec.scale(10));

        // Find ground level
        BlockPos strikeBlock = BlockPos.containing(strikePos);
        // This walks down through air until it reaches a solid block or the minimum build height.
        // Example: at y=64 over ground whose top block is y=62, it steps from 64 to 63 to 62 and
        // stops there. If the target starts inside a solid block, the loop does not run at all.
        while (strikeBlock.getY() > level.getMinBuildHeight() &&
                level.getBlockState(strikeBlock).isAir()) {
            strikeBlock = strikeBlock.below();
        }
        // Moves back up one block so the bolt sits on the surface; in the example above it lands
        // at y=63.
        strikeBlock = strikeBlock.above();

        // create can return null, and in that case the method reports failure below.
        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
        if (lightning != null) {
            lightning.moveTo(strikeBlock.getX(), strikeBlock.getY(), strikeBlock.getZ());
            level.addFreshEntity(lightning);

            player.displayClientMessage(Component.literal("§6⚡ Lightning called!"), true);
            return true;
        }

        return false;
    }
}
