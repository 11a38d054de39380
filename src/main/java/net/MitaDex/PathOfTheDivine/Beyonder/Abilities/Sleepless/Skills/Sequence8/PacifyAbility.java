/*
 * Calms every living entity near the caster once a charged activation passes the minimum-charge
 * check. Each one gets Slowness III, and mobs also lose their target and aggressive state. The
 * search radius, effect duration and heart-particle count all scale with the charge multiplier.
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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class PacifyAbility extends BaseAbility {

    public PacifyAbility() {
        super("pacify",
                Component.literal("Pacify"),
                Component.literal("Calm aggressive beings"),
                40,
                200,
                AbilityType.CHARGED,
                100,
                100
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        // Verificar carga mínima
        if (!context.isMinimumCharge()) {
            // An undercharged release shows this message and returns false without touching any
            // entity.
            context.getPlayer().displayClientMessage(
                Component.literal("§cNeed to charge for at least 2.5 seconds!"), true);
            return false;
        }

        Player player = context.getPlayer();
        Level world = player.level();
        float multiplier = context.getCostMultiplier();

        // Apply Slowness to nearby entities scaled by charge time
        AABB area = player.getBoundingBox().inflate(10.0f * multiplier);
        // Only the caster is excluded, so other players and allies are slowed too.
        List<LivingEntity> mobs = world.getEntitiesOfClass(LivingEntity.class, area,
                e -> e != player);

        for (LivingEntity mob : mobs) {
            mob.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN,
                    (int)(200 * multiplier),  // 10s base
                    2
            ));
            // Target and aggression are cleared only on Mob instances, because players and other
            // non-Mob living entities have no such state.
            if (mob instanceof Mob m) {
                m.setTarget(null);
                m.setAggressive(false);
            }
        }

        // Gentle Particles scaled by charge time
        if (world instanceof ServerLevel serverLevel) {
            // Hearts spread 5 blocks horizontally and 2 vertically around the caster's chest
            // height, for example 30 of them at multiplier 1.0.
            serverLevel.sendParticles(
                    ParticleTypes.HEART,
                    player.getX(),
                    player.getY() + 1,
                    player.getZ(),
                    (int)(30 * multiplier),
                    5.0,
                    2.0,
                    5.0,
                    0.0
            );
        }

        world.playSound(null, player.blockPosition(),
                SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.PLAYERS, 1.0f, 1.5f);

        return true;
    }

}
