/*
 * Drives the monster form for players. While a player's monster state is set, each server tick
 * pins their horizontal movement, adds disorienting effects and counts up their monster ticks.
 * That tick counter then paces everything else. It sets when the nearest living entity is hit,
 * when particles and sounds play, and when cycling warning messages appear. Death clears the
 * state, and right-clicking items or blocks is cancelled for as long as the state holds.
 */
package net.MitaDex.PathOfTheDivine.Events;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Capability.MonsterStateData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "pathofthedivine")
public class MonsterStateEvents {

    private static final int EFFECT_INTERVAL = 40; // Reapply effects every 2 seconds
    private static final int MESSAGE_INTERVAL = 100; // Send scary message every 5 seconds
    private static final int ATTACK_INTERVAL = 20; // Attack nearby entities every 1 second
    private static final double ATTACK_RANGE = 4.0; // 4 block radius for attacks
    private static final float ATTACK_DAMAGE = 8.0f; // Damage per attack

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Everything below the early return depends on the attachment's monster flag alone. When
        // the flag is false, nothing in this handler runs.
        Player player = event.getEntity();
        MonsterStateData monsterData = player.getData(ModAttachments.MONSTER_STATE);

        if (!monsterData.isMonster()) {
            return;
        }

        if (!player.level().isClientSide) {
            // The tick counter is incremented before any of the modulo checks below. Its value
            // after this call is what decides whether an attack, particles or a message happen
            // this tick.
            monsterData.incrementTicks();

            // Prevent player from moving normal way
            player.setDeltaMovement(0, player.getDeltaMovement().y, 0);
            player.setSpeed(0);

            // Apply effects to disorient the player
            player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, EFFECT_INTERVAL, 0, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, EFFECT_INTERVAL, 2, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, EFFECT_INTERVAL, 4, false, false));

            // Prevent player from walking/sprinting
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, EFFECT_INTERVAL, 255, false, false));

            // Auto-attack nearby entities every second
            if (monsterData.getMonsterTicks() % ATTACK_INTERVAL == 0) {
                attackNearbyEntities(player);
            }

            // Spawn dark particles around them
            if (monsterData.getMonsterTicks() % 40 == 0 && player.level() instanceof ServerLevel serverLevel) {
                for (int i = 0; i < 5; i++) {
                    // The X and Z offsets fall in the range -1 to 1 and the Y offset falls in 0 to
                    // 2, so particles appear in a 2-block box around the player, starting from the
                    // feet.
                    double offsetX = (player.getRandom().nextDouble() - 0.5) * 2.0;
                    double offsetY = player.getRandom().nextDouble() * 2.0;
                    double offsetZ = (player.getRandom().nextDouble() - 0.5) * 2.0;

                    serverLevel.sendParticles(
                            ParticleTypes.SOUL,
                            player.getX() + offsetX,
                            player.getY() + offsetY,
                            player.getZ() + offsetZ,
                            1,
                            0,
                            0,
                            0,
                            0
                    );
                }

                // Occasionally play scary sounds
                if (player.getRandom().nextFloat() < 0.3f) {
                    serverLevel.playSound(
                            null,
                            player.blockPosition(),
                            SoundEvents.ELDER_GUARDIAN_CURSE,
                            SoundSource.PLAYERS,
                            0.3f,
                            0.5f
                    );
                }
            }

            // Send scary message periodically
            if (monsterData.getMonsterTicks() % MESSAGE_INTERVAL == 0 && player instanceof ServerPlayer serverPlayer) {
                String[] messages = {
                        "§4§k||||§r §4You are losing control...§r §4§k||||§r",
                        "§4§k||||§r §4Kill... destroy... consume...§r §4§k||||§r",
                        "§4§k||||§r §4Your humanity fades...§r §4§k||||§r",
                        "§4§k||||§r §4Only madness remains...§r §4§k||||§r"
                };

                // The message changes once every MESSAGE_INTERVAL ticks and wraps around the
                // array. Worked example: tick 100 gives 100/100 % 4 = 1, tick 300 gives 3 and tick
                // 400 gives 0.
                int messageIndex = (monsterData.getMonsterTicks() / MESSAGE_INTERVAL) % messages.length;
                // The true argument shows the text above the hotbar, not in chat.
                serverPlayer.displayClientMessage(
                        Component.literal(messages[messageIndex]),
                        true
                );
            }
        }
    }

    /**
     * Attacks nearby entities within range
     */
    private static void attackNearbyEntities(Player monsterPlayer) {
        if (!(monsterPlayer.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Find all entities within attack range
        AABB searchBox = monsterPlayer.getBoundingBox().inflate(ATTACK_RANGE);
        List<LivingEntity> nearbyEntities = serverLevel.getEntitiesOfClass(
                LivingEntity.class,
                searchBox,
                entity -> entity != monsterPlayer && entity.isAlive()
        );

        if (nearbyEntities.isEmpty()) {
            return;
        }

        // Find the nearest entity
        LivingEntity closestEntity = null;
        double closestDistance = Double.MAX_VALUE;

        for (LivingEntity entity : nearbyEntities) {
            // Squared distance is enough to compare entities and avoids a square root. Because the
            // comparison is strict, a tie keeps the entity found earlier in the list.
            double distance = monsterPlayer.distanceToSqr(entity);
            if (distance < closestDistance) {
                closestDistance = distance;
                closestEntity = entity;
            }
        }

        if (closestEntity != null) {
            // Attack the nearest entity
            DamageSource damageSource = monsterPlayer.damageSources().playerAttack(monsterPlayer);
            closestEntity.hurt(damageSource, ATTACK_DAMAGE);

            // Add visual feedback (blood particles)
            serverLevel.sendParticles(
                    ParticleTypes.CRIMSON_SPORE,
                    closestEntity.getX(),
                    closestEntity.getY() + (closestEntity.getBbHeight() / 2),
                    closestEntity.getZ(),
                    10,
                    0.3,
                    0.3,
                    0.3,
                    0.05
            );

            serverLevel.playSound(
                    null,
                    monsterPlayer.blockPosition(),
                    SoundEvents.PLAYER_ATTACK_STRONG,
                    SoundSource.PLAYERS,
                    0.8f,
                    0.8f
            );
        }
    }

    /**
     * Cures the monster state on death
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Any player death clears the monster flag. The message is sent only when the player had
        // actually been a monster.
        if (event.getEntity() instanceof Player player) {
            MonsterStateData monsterData = player.getData(ModAttachments.MONSTER_STATE);

            if (monsterData.isMonster()) {
                monsterData.setMonster(false);

                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.sendSystemMessage(
                            Component.literal("§7Death has released you from the transformation...")
                    );
                }
            }
        }
    }

    /**
     * Prevent using items while in monster form
     */
    @SubscribeEvent
    public static void onItemUse(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        MonsterStateData monsterData = player.getData(ModAttachments.MONSTER_STATE);

        if (monsterData.isMonster()) {
            // Cancelling this event stops the right-click use of the held item.
            event.setCanceled(true);
        }
    }

    /**
     * Prevent block interaction while in monster form
     */
    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        MonsterStateData monsterData = player.getData(ModAttachments.MONSTER_STATE);

        if (monsterData.isMonster()) {
            // Cancelling this event stops the right-click on the block.
            event.setCanceled(true);
        }
    }
}
