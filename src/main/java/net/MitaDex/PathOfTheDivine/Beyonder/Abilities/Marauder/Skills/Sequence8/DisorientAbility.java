/*
 * Defines an instant ability that disorients every living entity other than the caster within 12
 * blocks. Mobs lose their current target. Players are also turned to a random heading and given
 * Nausea and Slowness II for 3 seconds, while other entities get Nausea alone. Portal particles
 * and a sound play, and the use counts as successful even when nothing was in range.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence8;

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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Disorient ability for Marauder (Sequence 8).
 * Confuses nearby entities, making them lose their way.
 */
public class DisorientAbility extends BaseAbility {

    public DisorientAbility() {
        super(
                "disorient",
                Component.literal("Disorient"),
                Component.literal("Make entities lose their way"),
                30,
                120,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        AABB searchArea = player.getBoundingBox().inflate(12);
        List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, searchArea, 
                entity -> entity != player);

        for (LivingEntity entity : entities) {
            // Clear targets
            if (entity instanceof Mob mob) {
                // Any Mob is cleared here and then also reaches the Nausea branch below, since a
                // Mob is never a Player.
                mob.setTarget(null);
            }
            
            // Players get a random view rotation plus nausea and slowness; others get nausea
            if (entity instanceof Player targetPlayer) {
                // Rotate their view randomly
                Vec3 randomDir = new Vec3(
                        player.getRandom().nextDouble() - 0.5,
                        0,
                        player.getRandom().nextDouble() - 0.5
                ).normalize();
                // Both components of the random direction lie in [-0.5, 0.5) before normalising,
                // giving a horizontal unit vector. atan2 gives its angle from +X, and subtracting
                // 90 converts it to Minecraft yaw, where 0 faces +Z. Example: direction (0, 0, 1)
                // gives atan2 of 90 degrees, so the yaw is 0.
                float newYaw = (float) Math.toDegrees(Math.atan2(randomDir.z, randomDir.x)) - 90;
                targetPlayer.setYRot(newYaw);
                
                // Apply disorientation effects
                targetPlayer.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 0));
                // Durations are in ticks: 60 ticks is 3 seconds at 20 ticks per second, and
                // amplifier 1 means Slowness II.
                targetPlayer.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
            } else {
                entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 0));
            }
        }

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.PORTAL, 
                    player.getX(), player.getY() + 1, player.getZ(),
                    50, 6, 2, 6, 0.5);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, 
                SoundSource.PLAYERS, 1.0f, 0.7f);

        // Unlike Charm, there is no check that anything was affected, so an empty area still
        // counts as a successful use.
        return true;
    }
}
