/*
 * Keeps Strength and Speed effects on Seer-pathway Beyonders through a server-side player tick
 * handler. It works like the Sailor passive handler: it reads the BeyonderData attachment, checks
 * the pathway and sequence tier, then tops up effects only when they are missing, weaker or near
 * expiry. Sequence 8 gets amplifier 0 and sequence 7 or lower gets amplifier 1. A sequence 9 Seer
 * receives nothing here.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Passives;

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
public class SeerPassiveEvents {

    /**
     * Renewal happens once fewer than REFRESH_THRESHOLD ticks of this duration remain, which is
     * roughly every 180 ticks.
     */
    private static final int EFFECT_DURATION = 220;
    private static final int REFRESH_THRESHOLD = 40;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        if (player.level().isClientSide) return;

        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);

        if (!beyonderData.isBeyonder()) return;
        if (!beyonderData.getPathway().equalsIgnoreCase("seer")) return;

        int sequence = beyonderData.getSequence();


        // Sequence 8 and above
        if (sequence <= 8) {

            applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 0);  // Slight combat boost
            applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 0); // Slight movement boost
        }

        // Sequence 7 and above
        if (sequence <= 7) {

            // For sequence 7 the amplifier 0 effects from the block above fail the amplifier check
            // here, so they are replaced by amplifier 1.
            applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 1);      // Amplifier 1 = Strength II
            applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 1);    // Amplifier 1 = Speed II
        }
    }

    private static void applyEffectIfNeeded(Player player, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance existingEffect = player.getEffect(effect);
        // An effect is re-added when it is absent, when its amplifier is too low, or when fewer
        // than 40 ticks remain; the new instance hides particles but shows the icon.
        if (existingEffect == null || existingEffect.getAmplifier() < amplifier || existingEffect.getDuration() < REFRESH_THRESHOLD) {
            player.addEffect(new MobEffectInstance(effect, EFFECT_DURATION, amplifier, false, false, true));
        }
    }
}
