/*
 * Strikes the nearest living entity that the player's line of sight crosses within 30 blocks,
 * dealing magic damage and a brief slow. With no such entity, the player gets an action-bar
 * message and use reports failure.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8;

import java.util.Comparator;
import java.util.Optional;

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

public class ElectricShockAbility extends BaseAbility {

    public ElectricShockAbility() {
        super(
                "electric_shock",
                Component.literal("Electric Shock"),
                Component.literal("Long range lightning damage"),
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
        Vec3 end = start.add(look.scale(30));

        // The box is the player's bounding box stretched 30 blocks along the look and grown by 2,
        // used only to gather candidates. The filter then keeps entities other than the player
        // that are visible and whose own box the eye-to-end segment actually passes through, and
        // the nearest by squared distance wins.
        Optional<LivingEntity> target = level.getEntitiesOfClass(LivingEntity.class,
                        player.getBoundingBox().expandTowards(look.scale(30)).inflate(2), e -> e != player && player.hasLineOfSight(e) && e.getBoundingBox().clip(start, end).isPresent())
                .stream().min(Comparator.comparingDouble(player::distanceToSqr));

        if (target.isPresent()) {
            LivingEntity targetEntity = target.get();
            targetEntity.hurt(player.damageSources().magic(), 8.0f);
            // Duration is in ticks and the amplifier is zero-based, so this is Slowness III for
            // one second at the normal 20 ticks per second.
            targetEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 20, 2));

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, targetEntity.getX(), targetEntity.getY() + 1,
                        targetEntity.getZ(), 30, 0.3, 0.5, 0.3, 0.1);
            }
            level.playSound(null, targetEntity.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT,
                    SoundSource.PLAYERS, 1.0f, 1.2f);
            return true;
        }

        // The true flag shows the message above the hotbar rather than in chat.
        player.displayClientMessage(Component.literal("§cNo target in range!"), true);

        return false;
    }
}
