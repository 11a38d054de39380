/*
 * Supplies the always-on perks of the Assassin pathway, at sequence 9 or below, through game-event
 * handlers. Each handler reads the player's `BeyonderData` attachment and compares the pathway
 * name case-insensitively. The handlers keep Speed running, cancel fall events, and give hits a
 * chance to poison. Speed upkeep goes through `applyEffectIfNeeded`, which refreshes the effect
 * only near expiry rather than every tick.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Passives;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "pathofthedivine")
public class AssassinPassiveEvents {

    /**
     * 220 ticks is 11 seconds; with the 40-tick refresh point below, the effect is re-applied
     * about once every 180 ticks while the conditions hold.
     */
    private static final int EFFECT_DURATION = 220;
    private static final int REFRESH_THRESHOLD = 40;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        // Effects are applied only on the server side.
        if (player.level().isClientSide) return;

        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        if (!beyonderData.isBeyonder()) return;

        String pathway = beyonderData.getPathway().toLowerCase();
        int sequence = beyonderData.getSequence();

        if (!pathway.equals("assassin") || sequence > 9) return;

        // Amplifier 1 is the second level of Speed.
        applyEffectIfNeeded(player, MobEffects.MOVEMENT_SPEED, 1);
    }

    @SubscribeEvent
    public static void onFallDamage(LivingFallEvent event) {
        // Unlike the tick handler, this runs without a client-side check, so the fall is cancelled
        // on whichever side fires the event.
        if (!(event.getEntity() instanceof Player player)) return;

        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        if (!beyonderData.isBeyonder()) return;

        String pathway = beyonderData.getPathway().toLowerCase();
        int sequence = beyonderData.getSequence();

        if (pathway.equals("assassin") && sequence <= 9) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttack(LivingDamageEvent.Pre event) {
        DamageSource source = event.getSource();

        // `getEntity` on a damage source is the causing entity, so hits from a player's
        // projectiles also qualify, not just melee.
        if (!(source.getEntity() instanceof Player player)) return;

        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        if (!beyonderData.isBeyonder()) return;

        String pathway = beyonderData.getPathway().toLowerCase();
        int sequence = beyonderData.getSequence();

        if (!pathway.equals("assassin") || sequence > 9) return;

        if (event.getEntity() instanceof LivingEntity target) {
            // A 30% roll per hit; on success the target gets level-one Poison for 100 ticks (5
            // seconds).
            if (player.getRandom().nextFloat() < 0.3F) {
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
            }
        }
    }

    private static void applyEffectIfNeeded(Player player, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance existingEffect = player.getEffect(effect);

        // Replaces the effect when it is missing or has under 40 ticks left, so it never visibly
        // runs out yet avoids re-adding it every tick.
        if (existingEffect == null || existingEffect.getDuration() < REFRESH_THRESHOLD) {
            // The three false flags make the effect non-ambient and hide both its particles and
            // its HUD icon.
            player.addEffect(new MobEffectInstance(
                effect,
                EFFECT_DURATION,
                amplifier,
                false,
                false,
                false
            ));
        }
    }
}
