/*
 * Grants the caster timed Speed, Strength and Resistance when a charged activation is released,
 * with effect duration and particle count scaled by the charge multiplier from the ability
 * context. The activation is rejected with an action-bar message unless the context reports the
 * minimum charge.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence8;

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
import net.minecraft.world.entity.player.Player;

public class BraveAbility extends BaseAbility {

    public BraveAbility() {
        super("brave",
                Component.literal("Brave"),
                Component.literal("Gain courage and strength"),
                30,
                180,
                AbilityType.CHARGED,
                100,
                100
        );
    }



    @Override
    public boolean use(AbilityContext context) {
        // Check minimum charge
        if (!context.isMinimumCharge()) {
            // A rejected activation returns false before any effect is applied, so nothing is
            // granted on a short charge.
            context.getPlayer().displayClientMessage(
                Component.literal("§cNeed to charge for at least 2.5 seconds!"), true);
            return false;
        }

        Player player = context.getPlayer();
        // The multiplier scales every amount below; the int casts truncate, so a multiplier of 1.5
        // gives 300-tick effects and 60 flame particles.
        float multiplier = context.getCostMultiplier();

        // Duration scales with charge time

        player.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SPEED,
                (int)(200 * multiplier), // 10s * multiplier
                1
        ));

        // Amplifiers are zero-based, so 2 here is Strength III, while Speed and Resistance use 1,
        // level II.
        player.addEffect(new MobEffectInstance(
                MobEffects.DAMAGE_BOOST,
                (int)(200 * multiplier),
                2
        ));

        player.addEffect(new MobEffectInstance(
                MobEffects.DAMAGE_RESISTANCE,
                (int)(200 * multiplier),
                1
        ));

        // Courage Particles scaled
        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.FLAME,
                    player.getX(),
                    player.getY() + 1,
                    player.getZ(),
                    (int)(40 * multiplier),
                    0.5, 1.0, 0.5,
                    0.1
            );
        }

        // Passing a null player broadcasts the sound to everyone nearby, the caster included.
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.EVOKER_PREPARE_SUMMON, SoundSource.PLAYERS, 1.0f, 1.0f);

        return true;
    }

}
