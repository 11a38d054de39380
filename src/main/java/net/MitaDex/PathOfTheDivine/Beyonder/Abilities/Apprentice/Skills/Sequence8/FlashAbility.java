/*
 * Blinds and slows every living entity around the player except the player, with a flash of
 * particles and a high-pitched thunder sound. It reports success even when nothing was hit.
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
import net.minecraft.world.phys.AABB;

public class FlashAbility extends BaseAbility{
    public FlashAbility() {
        super(
                "flash",
                Component.literal("Flash"),
                Component.literal("Blind and slow nearby entities"),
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

        // The search area is a box reaching 10 blocks beyond the player's bounding box on each
        // side, not a sphere. No line-of-sight check is made, so entities behind walls are
        // affected too.
        AABB searchBox = player.getBoundingBox().inflate(10);
        List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, searchBox, e -> e != player);

        for (LivingEntity entity : entities) {
            entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 1));
        }

        if (level instanceof ServerLevel serverLevel) {
            // Fifty flash particles are spread with offsets of 5, 2 and 5 blocks and zero speed.
            serverLevel.sendParticles(ParticleTypes.FLASH, player.getX(), player.getY() + 1,
                    player.getZ(), 50, 5, 2, 5, 0);
        }

        level.playSound(null, player.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER,
                SoundSource.PLAYERS, 0.5f, 2.0f);

        return true;
    }
}
