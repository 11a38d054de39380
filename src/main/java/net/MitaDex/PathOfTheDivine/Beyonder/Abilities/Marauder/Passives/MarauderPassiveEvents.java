package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Passives;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Event handler for Marauder passive effects.
 * Applies strength and speed buffs that grow with the sequence.
 */
@EventBusSubscriber(modid = "pathofthedivine")
public class MarauderPassiveEvents {
    
    /**
     * Reapplied every tick, so 25 ticks covers any gap and lets the buffs expire about a second
     * after the player stops qualifying.
     */
    private static final int EFFECT_DURATION = 25; // 1.25 seconds, refreshed each tick
    
    /**
     * Post runs once per player per tick, which keeps the short effects topped up.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        
        // Only server-side
        if (player.level().isClientSide) {
            // Effects are only added server-side; the client gets them through normal effect
            // syncing.
            return;
        }
        
        // Get beyonder data
        BeyonderData data = player.getData(ModAttachments.BEYONDER_DATA);
        
        // Only apply to Marauder beyonders
        if (!data.isBeyonder()) {
            return;
        }
        
        String pathway = data.getPathway();
        // Non-Marauder beyonders get none of these buffs.
        if (!pathway.equalsIgnoreCase("marauder")) {
            return;
        }
        
        int sequence = data.getSequence();
        
        // Apply passive effects based on sequence
        // Sequence 9: Strength I, Speed I (hidden icon)
        if (sequence <= 9) {
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, EFFECT_DURATION, 0, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, EFFECT_DURATION, 0, false, false, false));
        }
        
        // Sequence 7: Strength II, Speed II
        if (sequence <= 7) {
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, EFFECT_DURATION, 1, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, EFFECT_DURATION, 1, false, false, true));
        }
        
        // Sequence 5: Strength III, Speed III, Fire Resistance
        if (sequence <= 5) {
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, EFFECT_DURATION, 2, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, EFFECT_DURATION, 2, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, EFFECT_DURATION, 0, false, false, true));
        }
    }
}
