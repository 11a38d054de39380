/*
 * Defines an instant ability that gives Slowness III and Nausea for 5 seconds to every living
 * entity other than the caster within 12 blocks, other players included. It then shows witch
 * particles and plays a spell sound at the caster, and always reports success, even when nothing
 * was in range.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Mental Disruption ability for Marauder (Sequence 8).
 * Disrupts the minds of nearby beings, causing confusion.
 */
public class MentalDisruptionAbility extends BaseAbility {

    public MentalDisruptionAbility() {
        super(
                "mental_disruption",
                Component.literal("Mental Disruption"),
                Component.literal("Disrupt minds of nearby beings"),
                25,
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

        // inflate(12) grows the caster's bounding box by 12 blocks in every direction, so the
        // search covers a box around the caster rather than a sphere.
        AABB searchArea = player.getBoundingBox().inflate(12);
        List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, searchArea, 
                entity -> entity != player);

        for (LivingEntity entity : entities) {
            // Apply mental disruption (slowness and nausea)
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 2));
            entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0));
        }

        if (level instanceof ServerLevel serverLevel) {
            // Forty particles are spread 6 blocks horizontally and 2 vertically around a point one
            // block above the caster's feet.
            serverLevel.sendParticles(ParticleTypes.WITCH, 
                    player.getX(), player.getY() + 1, player.getZ(),
                    40, 6, 2, 6, 0.1);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_CAST_SPELL, 
                SoundSource.PLAYERS, 1.0f, 0.8f);

        return true;
    }
}
