/*
 * Implements the Clown Jump ability, an instant ability that gives the user 100 ticks of Jump
 * Boost III and Slow Falling. It also shows a puff of cloud particles and plays a wing-flap sound
 * at the player. It always reports success.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence8;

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

class ClownJumpAbility extends BaseAbility {

    public ClownJumpAbility() {
        super("clown_jump", Component.literal("Clown Jump"),
                Component.literal("Leap high into the air"), 10, 60, AbilityType.INSTANT, 0, 0);
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();

        player.addEffect(new MobEffectInstance(MobEffects.JUMP, 100, 2)); // Jump Boost III
        player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0));

        // Particles are sent only from a ServerLevel: 20 cloud particles spread 0.5 blocks
        // horizontally and 0.1 vertically, with speed 0.1.
        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.CLOUD,
                    player.getX(), player.getY(), player.getZ(),
                    20, 0.5, 0.1, 0.5, 0.1);
        }

        // Passing null as the player means the sound is not left out for anyone, so the user hears
        // it along with nearby players.
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.ENDER_DRAGON_FLAP, SoundSource.PLAYERS, 0.5f, 1.5f);

        return true;
    }
}
