/*
 * Calms hostile tameable animals or grants the user damage resistance, depending on what is near.
 * `use` checks every living entity within a 10-block cube around the player. It tames each untamed
 * `TamableAnimal` currently targeting the player, and applies resistance if any other player is
 * present. It shows hearts and returns true if either case happened; otherwise it returns false.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ReliabilityAbility extends BaseAbility {

    public ReliabilityAbility() {
        super(
            "reliability",
            Component.literal("Reliability"),
            Component.literal("Tame attacking mobs or become invulnerable to players"),
            30,
            300,
            AbilityType.INSTANT,
            0,
            0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // The box is the player's bounding box grown by 10 on every side, so the reach is a cube,
        // not a sphere.
        AABB searchBox = player.getBoundingBox().inflate(10);
        List<LivingEntity> nearbyEntities = level.getEntitiesOfClass(LivingEntity.class, searchBox);

        boolean success = false;

        for (LivingEntity entity : nearbyEntities) {
            if (entity instanceof Mob mob) {
                // Mobs that target the player but cannot be tamed, and tameable ones that are
                // already tamed, are skipped and do not count as success.
                if (mob.getTarget() == player) {
                    if (mob instanceof TamableAnimal tamable && !tamable.isTame()) {
                        tamable.tame(player);
                        // The target is cleared right after taming so the newly tamed animal stops
                        // attacking its owner.
                        tamable.setTarget(null);
                        success = true;
                    }
                }
            } else if (entity instanceof Player targetPlayer && targetPlayer != player) {
                // Amplifier 2 is the third level of Resistance, lasting 200 ticks (10 seconds). It
                // is re-applied once per other player found, so several nearby players do not
                // stack it.
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 2));
                success = true;
            }
        }

        if (success) {
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HEART,
                    player.getX(), player.getY() + 1.5, player.getZ(),
                    15, 0.5, 0.5, 0.5, 0.0);
            }

            player.displayClientMessage(Component.literal("§aReliability activated!"), true);
            return true;
        } else {
            player.displayClientMessage(Component.literal("§cNo valid targets!"), true);
            return false;
        }
    }
}
