/*
 * Turns a player's current SanityState into penalties on each call. These are random or constant
 * status effects, action-bar messages, sounds and server-side particles, and they grow harsher as
 * sanity falls. Chances are rolled once per call, so how often things happen depends on how often
 * the caller invokes applySanityEffects. canUseAbilities reads the same state to block abilities
 * only when the player is INSANE.
 */
package net.MitaDex.PathOfTheDivine.Sanity;

import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Handles applying negative effects based on player's sanity state.
 */
public class SanityEffects {

    /**
     * Apply effects based on current sanity level
     */
    public static void applySanityEffects(Player player) {
        // Reads the live attachment, so the result reflects any sanity change already made this
        // tick.
        var sanityData = player.getData(ModAttachments.SANITY_DATA);
        var state = sanityData.getState();

        // Apply effects based on state
        switch (state) {
            // The branches below never change sanity; they only react to the state.
            case STABLE:
                // No negative effects - optimal sanity
                break;

            case DISTURBED:
                // Minor effects - occasional whispers
                if (player.getRandom().nextFloat() < 0.05f) {
                    // The true flag shows the text on the action bar instead of in chat.
                    player.displayClientMessage(Component.literal("§7§o...whispers..."), true);
                    // With a null player argument the sound is broadcast to everyone nearby, the
                    // player included.
                    player.level().playSound(null, player.blockPosition(),
                            SoundEvents.PLAYER_SMALL_FALL, SoundSource.PLAYERS, 1.0f, 0.8f);
                }
                break;

            case UNSTABLE:
                // Moderate effects - confusion
                if (player.getRandom().nextFloat() < 0.05f) {
                    // 100 ticks is five seconds at the standard 20 ticks per second; amplifier 0
                    // is level I.
                    player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0));
                }
                if (player.getRandom().nextFloat() < 0.03f) {
                    player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0));
                }
                // Occasional hallucinations
                if (player.getRandom().nextFloat() < 0.15f) {
                    // One of the four lines is chosen uniformly at random on the 15% of calls that
                    // pass the check.
                    String[] messages = {
                            "§4They are watching...",
                            "§4Reality fractures...",
                            "§4The void calls...",
                            "§4You are not alone..."
                    };
                    player.displayClientMessage(
                            Component.literal(messages[player.getRandom().nextInt(messages.length)]),
                            true);
                }
                break;

            case BREAKING:
                // Heavy effects - constant debuff and visions
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
                // Amplifier 1 is level II.
                player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 1));

                if (player.getRandom().nextFloat() < 0.2f) {
                    player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0));
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
                }

                // Particles can only be sent from the server level, so on a client this block does
                // nothing.
                if (player.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.SOUL,
                            player.getX(), player.getY() + 1, player.getZ(),
                            3, 0.5, 0.5, 0.5, 0.01);
                }

                // Frequent hallucinations
                if (player.getRandom().nextFloat() < 0.2f) {
                    String[] messages = {
                            "§4§lTHEY SEE YOU",
                            "§4§lMADNESS AWAITS",
                            "§4§lLOSE YOURSELF",
                            "§4§lSURRENDER"
                    };
                    player.displayClientMessage(
                            Component.literal(messages[player.getRandom().nextInt(messages.length)]),
                            true);
                }
                break;

            case CRITICAL:
                // Severe effects - debilitating
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 2));
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 2));
                player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 2));
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0));

                if (player.level() instanceof ServerLevel serverLevel) {
                    // Gates smoke to ticks where tickCount is a multiple of 10, so a tickCount of
                    // 30 emits and 31 does not.
                    if (player.tickCount % 10 == 0) {
                        serverLevel.sendParticles(ParticleTypes.SMOKE,
                                player.getX(), player.getY() + 1, player.getZ(),
                                5, 0.3, 0.5, 0.3, 0.05);
                    }
                }

                // Screams
                if (player.getRandom().nextFloat() < 0.3f) {
                    player.displayClientMessage(
                            Component.literal("§4§k§lAAAAAAAAAA"),
                            true);
                }
                break;

            case INSANE:
                // Final state - complete breakdown
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 10));
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 60, 10));
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0));
                player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 5));

                if (player.level() instanceof ServerLevel serverLevel) {
                    // Fires every fifth tick, twice as often as the CRITICAL smoke.
                    if (player.tickCount % 5 == 0) {
                        serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                                player.getX(), player.getY() + 1, player.getZ(),
                                8, 0.5, 0.5, 0.5, 0.1);
                    }
                }

                // The false flag sends this to chat; the tickCount check limits it to one message
                // per 60 ticks.
                if (player.tickCount % 60 == 0) {
                    player.displayClientMessage(Component.literal("§4§l§nYOU HAVE LOST YOUR MIND - DIE OR REMAIN BROKEN"),
                            false);
                }
                break;
        }
    }

    /**
     * Check if player can use abilities (not while insane)
     */
    public static boolean canUseAbilities(Player player) {
        var sanityData = player.getData(ModAttachments.SANITY_DATA);
        // Only sanity of exactly 0 blocks abilities; every lower band still allows them.
        return sanityData.getState() != SanityState.INSANE;
    }
}
