/*
 * Applies a freeze to every living entity other than the caster inside a box swept 8 blocks along
 * the player's look direction. Each target gets slowness, a frozen-tick count and snowflake
 * particles, and then one sound plays at the caster. The constructor passes fixed metadata to
 * BaseAbility. When the box holds no entity, use shows an action-bar message and returns false
 * without any effect; otherwise it returns true.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FreezingAbility extends BaseAbility {

    public FreezingAbility() {
        super(
                "freezing",
                Component.literal("Freezing"),
                Component.literal("Freeze the creatures in front of you"),
                15,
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

        Vec3 look = player.getLookAngle();
        // The box is axis-aligned, so it also catches entities beside the line of sight, not only
        // those straight ahead. For a look of (1,0,0) it stretches the bounding box 8 blocks
        // toward +x and is then grown by 1.5 on every side.
        List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().expandTowards(look.scale(8)).inflate(1.5), e -> e != player);

        if (targets.isEmpty()) {
            player.displayClientMessage(Component.literal("§cNo target in range!"), true);
            return false;
        }

        for (LivingEntity target : targets) {
            // Amplifier 3 is Slowness IV in game terms, and 100 ticks is five seconds at the
            // normal tick rate.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 3));
            // Setting the count 100 ticks past the freeze threshold leaves the target fully frozen
            // until the count decays below that threshold again.
            target.setTicksFrozen(target.getTicksRequiredToFreeze() + 100);

            // Particles are only sent from a server level; on a client level this step is skipped.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), target.getY() + 1,
                        target.getZ(), 30, 0.3, 0.5, 0.3, 0.05);
            }
        }
        // A null player argument plays the sound to every nearby listener, the caster included.
        level.playSound(null, player.blockPosition(), SoundEvents.POWDER_SNOW_PLACE,
                SoundSource.PLAYERS, 1.0f, 0.8f);
        return true;
    }
}
