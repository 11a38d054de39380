/*
 * Applies Blindness, Weakness, Slowness and Poison to every living entity around the caster,
 * except the caster and anything allied to them, and reports how many were hit. A ring of smoke
 * traces the radius, and a ghast scream plays on the server. While the ability charges, onCharging
 * draws a widening, growing cloud of smoke. The cost is not taken during the charge, and an
 * interrupted charge returns a full consumption factor.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence8;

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
import net.minecraft.world.phys.AABB;

public class FearAbility extends BaseAbility {

    public FearAbility() {
        super("sleepless_fear",
                Component.literal("Fear"),
                Component.literal("Channel dark energy to instill fear (must fully charge)"),
                40,
                400,
                AbilityType.CHARGED,
                100,
                100
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        // The same radius sizes both the search box and the smoke ring, so changing it moves both
        // together.
        double radius = 12.0;
        int effectDuration = 200; // 10 seconds base

        // Aplicar efectos de miedo a todas las entidades cercanas
        AABB area = new AABB(player.blockPosition()).inflate(radius);
        // The box starts as the caster's one-block cell grown by 12 on every side, a 25-block
        // cube. Entities in its corners can be hit even though they lie outside the round smoke
        // ring.
        List<LivingEntity> affectedEntities = player.level().getEntitiesOfClass(
            LivingEntity.class,
            area,
            entity -> entity != player && !entity.isAlliedTo(player)
        );

        // Aplicar ceguera, debilidad, lentitud y veneno
        for (LivingEntity entity : affectedEntities) {
            // Duration and amplifiers here are fixed and do not use the charge multiplier.
            // Amplifier 1 means Weakness II and Slowness II.
            entity.addEffect(new MobEffectInstance(
                MobEffects.BLINDNESS,
                effectDuration,
                0
            ));
            entity.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                effectDuration,
                1
            ));
            entity.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SLOWDOWN,
                effectDuration,
                1
            ));
            entity.addEffect(new MobEffectInstance(
                MobEffects.POISON,
                effectDuration,
                0
            ));
        }

        // Partículas de miedo (oscuridad expandiéndose)
        if (player.level() instanceof ServerLevel serverLevel) {
            // Anillo exterior de oscuridad
            for (int i = 0; i < 40; i++) {
                // Forty evenly spaced points, one every 9 degrees, trace a full circle at the
                // search radius.
                double angle = 2 * Math.PI * i / 40;
                double x = player.getX() + Math.cos(angle) * radius;
                double z = player.getZ() + Math.sin(angle) * radius;

                serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    x, player.getY() + 0.5, z,
                    3, 0.2, 0.5, 0.2, 0.02
                );
            }

            // Sonido siniestro
            serverLevel.playSound(null, player.blockPosition(),
                SoundEvents.GHAST_SCREAM, SoundSource.PLAYERS, 1.5f, 0.5f);
        }

        // The count is the number of entities matched, including ones whose effects were not
        // applied.
        player.displayClientMessage(
            Component.literal("§4§lFEAR UNLEASHED!§r §7(" + affectedEntities.size() + " terrified)"),
            true
        );

        return true;
    }

    @Override
    public void onCharging(Player player, int chargeTime) {
        // Partículas de oscuridad durante el charging
        if (chargeTime % 5 == 0 && player.level() instanceof ServerLevel serverLevel) {
            // Partículas de humo oscuro
            int particleCount = 3 + (chargeTime / 10);
            // The particle count grows with charge time through integer division: at chargeTime 40
            // the method sends 3 + 4 = 7 puffs.
            for (int i = 0; i < particleCount; i++) {
                double angle = Math.random() * Math.PI * 2;
                // The spawn distance widens the same way: at chargeTime 40 it is 1.5 + 0.8 = 2.3
                // blocks from the caster.
                double dist = 1.5 + (chargeTime / 50.0);
                double particleX = player.getX() + Math.cos(angle) * dist;
                double particleZ = player.getZ() + Math.sin(angle) * dist;

                serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    particleX,
                    player.getY() + 1.0,
                    particleZ,
                    1, 0.0, 0.1, 0.0, 0.01
                );
            }
        }
    }

    /**
     * Returning false means the cost is taken on activation instead of during the charge.
     */
    @Override
    public boolean consumesWhileCharging() {
        return false; // Doesn't consume while charging, only on activation
    }

    /**
     * A factor of 1.0 charges the full cost when the charge is broken off.
     */
    @Override
    public float onInterrupted(AbilityContext context) {
        return 1.0f; // Full consumption if interrupted after starting charge
    }
}
