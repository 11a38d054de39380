/*
 * Grants Sailor-pathway Beyonders a set of permanent-looking potion effects by re-checking them on
 * every server player tick. The player's BeyonderData attachment decides whether anything happens
 * and which tier applies. A lower sequence number unlocks more, so a sequence 7 Sailor passes both
 * tier checks. applyEffectIfNeeded only re-adds an effect when it is missing, weaker than wanted
 * or nearly expired, so the effects never visibly run out.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sailor.Passives;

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

@EventBusSubscriber(modid = "pathofthedivine")
public class SailorPassiveEvents {

    /**
     * The refresh fires once fewer than 40 ticks remain of these 220, so each effect is renewed
     * about every 180 ticks rather than on every tick.
     */
    private static final int EFFECT_DURATION = 220; // ~11 seconds, refreshed before expiring
    private static final int REFRESH_THRESHOLD = 40; // Reapply only if less than 2 seconds

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        // Effects are added only on the logical server; the client tick returns here.
        if (player.level().isClientSide) return;

        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);

        if (!beyonderData.isBeyonder()) return;
        // The pathway comparison ignores case, so "Sailor" and "SAILOR" both match.
        if (!beyonderData.getPathway().equalsIgnoreCase("sailor")) return;

        int sequence = beyonderData.getSequence();

        // Enhanced Deep Sea Constitution (Sequence 9)
        if (sequence <= 9) {
            applyEffectIfNeeded(player, MobEffects.WATER_BREATHING, 0);
            applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 0);
            applyEffectIfNeeded(player, MobEffects.DAMAGE_RESISTANCE, 0);

            // The three water effects are only topped up while the player is in water, rain or a
            // bubble column; once out of water they are no longer renewed and expire within 220
            // ticks.
            if (player.isInWater() || player.isInWaterRainOrBubble()) {
                applyEffectIfNeeded(player, MobEffects.DIG_SPEED, 1);
                applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 0);
                applyEffectIfNeeded(player, MobEffects.DOLPHINS_GRACE, 0);
            }
        }

        // Ocean Power (Sequence 7)
        if (sequence <= 7) {
            // These run after the sequence 9 calls, so an amplifier 0 Strength or Resistance
            // already present fails the amplifier check and is replaced with amplifier 1.
            applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 1);
            applyEffectIfNeeded(player, MobEffects.DAMAGE_RESISTANCE, 1);
        }
    }

    /**
     * An effect is re-added when it is absent, when its amplifier is below the requested one, or
     * when fewer than REFRESH_THRESHOLD ticks remain.
     */
    private static void applyEffectIfNeeded(Player player, Holder<MobEffect> effect, int amplifier) {
        // Only reapply if effect is missing or about to run out
        MobEffectInstance existingEffect = player.getEffect(effect);
        if (existingEffect == null || existingEffect.getAmplifier() < amplifier || existingEffect.getDuration() < REFRESH_THRESHOLD) {
            // The flags are ambient=false, visible=false and showIcon=true, so no particles appear
            // but the HUD icon stays.
            player.addEffect(new MobEffectInstance(effect, EFFECT_DURATION, amplifier, false, false, true));
        }
    }
}
