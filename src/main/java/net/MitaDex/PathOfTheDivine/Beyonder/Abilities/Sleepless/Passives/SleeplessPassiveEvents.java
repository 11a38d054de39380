package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Passives;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Handles passive abilities for Sleepless pathway.
 * All passives apply during the night and are removed during the day.
 */
@EventBusSubscriber(modid = "pathofthedivine")
public class SleeplessPassiveEvents {

    /**
     * 220 ticks is 11 seconds at 20 ticks per second. Together with the 40-tick refresh below, the
     * effect is re-added before it runs out, so it never lapses while night lasts.
     */
    private static final int EFFECT_DURATION = 220; // 11 seconds (will be refreshed before expiring)
    private static final int REFRESH_THRESHOLD = 40; // Refresh when below 2 seconds

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Effects are applied only on the server side, so the client tick is skipped.
        if (player.level().isClientSide) return;

        BeyonderData data = player.getData(ModAttachments.BEYONDER_DATA);
        if (!data.isBeyonder()) return;

        // Only Sleepless pathway passives
        if (!data.getPathway().equalsIgnoreCase("sleepless")) return;

        // Passives only work at night
        // Using world time: night is between 13000-23000 ticks
        long timeOfDay = player.level().getDayTime() % 24000;
        // Both bounds are inclusive. For example, day time 37000 gives 37000 % 24000 = 13000,
        // which counts as night.
        boolean isNight = timeOfDay >= 13000 && timeOfDay <= 23000;

        if (isNight) {
            int sequence = data.getSequence();

            // ===== SEQUENCE 9: Level 0 =====
            if (sequence <= 9) {
                applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 0);
                applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 0);
                applyEffectIfNeeded(player, MobEffects.DIG_SPEED, 0);
            }

            // ===== SEQUENCE 7: Upgraded to Level 1 =====
            if (sequence <= 7) {
                // At sequence 7 or lower, the block above has already applied amplifier 0 this
                // tick. The amplifier check in applyEffectIfNeeded replaces it with level 1. On
                // later ticks the amplifier-0 call does nothing, because 1 is not less than 0.
                applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 1);
                applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 1);
            }

        } else {
            // Remove Sleepless passives during the day
            removePassiveEffect(player, MobEffects.MOVEMENT_SPEED);
            // Only ambient instances are removed, so non-ambient effects of the same type from
            // other sources stay through the day.
            removePassiveEffect(player, MobEffects.DAMAGE_BOOST);
            removePassiveEffect(player, MobEffects.DIG_SPEED);
        }
    }

    /**
     * Applies or refreshes a passive effect if needed
     */
    private static void applyEffectIfNeeded(Player player, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance current = player.getEffect(effect);

        // Apply new effect if none exists, upgrade a weaker one, or refresh if close to expiring
        if (current == null || current.getAmplifier() < amplifier || current.getDuration() < REFRESH_THRESHOLD) {
            // Any one of the three conditions replaces the whole instance with a fresh 220-tick
            // one at the requested amplifier.
            player.addEffect(new MobEffectInstance(
                    effect,
                    EFFECT_DURATION,
                    amplifier,
                    true,  // ambient (marks it as passive)
                    false, // show particles
                    false  // show icon
            ));
        }
    }

    /**
     * Removes a passive effect (only if it's a passive one)
     */
    private static void removePassiveEffect(Player player, Holder<MobEffect> effect) {
        MobEffectInstance current = player.getEffect(effect);
        // Only remove if it's an ambient (passive) effect
        if (current != null && current.isAmbient()) {
            player.removeEffect(effect);
        }
    }
}
