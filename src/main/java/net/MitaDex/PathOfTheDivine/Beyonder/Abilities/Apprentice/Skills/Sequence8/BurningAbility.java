/*
 * Sets fire to the ground along the player's line of sight, with flame particles and a sound, and
 * reports success on every use even when no fire was placed.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class BurningAbility extends BaseAbility {

    public BurningAbility() {
        super(
                "burning",
                Component.literal("Burning"),
                Component.literal("Ignite the ground"),
                15,
                80,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        double distance = 5;

        // Samples five points one block apart along the look direction from the eyes; i is an int
        // compared against the double 5, so steps 1 to 5 are taken.
        for(int i = 1; i <= distance; i++){
            Vec3 pos = start.add(look.scale(i));
            // The block below the sampled point must be solid and the block holding the point must
            // be empty. For example, looking level with eyes at y 65.6, fire goes in block y 65
            // only if block y 64 is solid.
            BlockPos blockPos = BlockPos.containing(pos).below();

            if(level.isEmptyBlock(blockPos.above()) && level.getBlockState(blockPos).isSolid()) {
                // Flag 3 both notifies neighbouring blocks and sends the change to clients.
                level.setBlock(blockPos.above(), Blocks.FIRE.defaultBlockState(), 3);
            }
        }

        if(level instanceof ServerLevel serverLevel){
            Vec3 targetPos = start.add(look.scale(3));
            serverLevel.sendParticles(
              ParticleTypes.FLAME,
                    targetPos.x, targetPos.y, targetPos.z,
                    30, 1.0, 0.5, 1.0, 0.1
            );
        }

        level.playSound(null, player.blockPosition(), SoundEvents.FIRECHARGE_USE,
                SoundSource.PLAYERS, 1.0f, 1.0f);

        return true;
    }
}
