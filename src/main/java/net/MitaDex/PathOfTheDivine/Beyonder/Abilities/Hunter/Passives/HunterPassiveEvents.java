package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.Passives;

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
public class HunterPassiveEvents {

    // 11 seconds (220 ticks) duration
    private static final int EFFECT_DURATION = 220;

    // Refresh threshold: when duration falls below this, we add a new instance.
    private static final int REFRESH_THRESHOLD = 40; // 2 seconds buffer

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs after each player tick; client copies are skipped so effects are only applied on
        // the server.
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        // 1. Get Beyonder Data
        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        if (!beyonderData.isBeyonder()) return;
        // Non-Beyonders and players of any other pathway return before any effect is touched.
        if (!beyonderData.getPathway().equalsIgnoreCase("hunter")) return;

        int sequence = beyonderData.getSequence();

        // 2. Sequence 9 Passives: Speed I, Strength I
        if (sequence <= 9) {
            applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 0);
            applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 0);
        }

        // 3. Sequence 7 Passives: Speed II, Strength II (Cumulative)
        if (sequence <= 7) {
            applyEffectIfNeeded(player, MobEffects.DAMAGE_BOOST, 1);
            applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 1);
        }
    }

    /**
     * Re-adds the effect with a fresh 220-tick duration when there is none, its amplifier is below
     * the requested one, or under 40 ticks remain; for example, one with 39 ticks left is renewed,
     * while one with 100 left is not.
     */
    private static void applyEffectIfNeeded(Player player, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance existing = player.getEffect(effect);

        if (existing == null || existing.getAmplifier() < amplifier || existing.getDuration() < REFRESH_THRESHOLD) {
            // The flags are ambient false and particles hidden, with the HUD icon shown.
            player.addEffect(new MobEffectInstance(
                    effect,
                    EFFECT_DURATION,
                    amplifier,
                    false,
                    false,
                    true // Show icon!
            ));
        }
    }
}
