package net.MitaDex.PathOfTheDivine.Events;

import net.MitaDex.PathOfTheDivine.Luck.LuckData;
import net.MitaDex.PathOfTheDivine.Luck.LuckEffects;
import net.MitaDex.PathOfTheDivine.Network.LuckSanity.SyncLuckPacket;
import net.MitaDex.PathOfTheDivine.Network.LuckSanity.SyncSanityPacket;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Sanity.SanityData;
import net.MitaDex.PathOfTheDivine.Sanity.SanityEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

// EVENT HANDLERS - Handle sanity/luck logic during gameplay

@EventBusSubscriber(modid = "pathofthedivine")
public class SanityLuckEvents {

    // Sync data when player logs in
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are handled; the client copy receives these values through the sync
        // packets below.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        SanityData sanityData = player.getData(ModAttachments.SANITY_DATA);
        LuckData luckData = player.getData(ModAttachments.LUCK_DATA);

        // Sync initial values to client
        PacketDistributor.sendToPlayer(player,
                new SyncSanityPacket(sanityData.get(), sanityData.getMax()));
        // Both values are sent on login so the client starts from the server's stored sanity and
        // luck.
        PacketDistributor.sendToPlayer(player,
                new SyncLuckPacket(luckData.get(), luckData.getMax()));
    }

    // Copy sanity/luck on player death (respawn)
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only death clones are copied here; other clones are not touched by this handler.
        if (!event.isWasDeath()) return;

        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();

        // Copy sanity data
        SanityData oldSanity = original.getData(ModAttachments.SANITY_DATA);
        SanityData newSanity = newPlayer.getData(ModAttachments.SANITY_DATA);
        // The copy must come before the sync below, so the packets carry the carried-over values
        // rather than the new player's own.
        newSanity.copyFrom(oldSanity);

        // Copy luck data
        LuckData oldLuck = original.getData(ModAttachments.LUCK_DATA);
        LuckData newLuck = newPlayer.getData(ModAttachments.LUCK_DATA);
        newLuck.copyFrom(oldLuck);

        // Sync to client
        if (newPlayer instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer,
                    new SyncSanityPacket(newSanity.get(), newSanity.getMax()));
            PacketDistributor.sendToPlayer(serverPlayer,
                    new SyncLuckPacket(newLuck.get(), newLuck.getMax()));
        }
    }

    // Tick sanity/luck effects (runs ~20 times per second)
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Server only. The modulo check that follows passes when tickCount is 0, 20, 40 and so on,
        // so effects refresh about once per second.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Only run effects check every 20 ticks (once per second)
        if (player.tickCount % 20 != 0) return;

        // Update potion effects based on sanity
        SanityEffects.applySanityEffects(player);

        // Update potion effects based on luck
        LuckEffects.applyLuckEffects(player);
    }

    // Restore sanity when the player wakes up
    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        SanityData sanityData = player.getData(ModAttachments.SANITY_DATA);
        // Sanity is read before and after the restore so the message and sync only happen when it
        // actually rose. At max sanity nothing is sent.
        int before = sanityData.get();
        sanityData.restoreFromSleep();
        int after = sanityData.get();

        // The message always says +5, whatever amount restoreFromSleep added.
        if (after > before) {
            player.displayClientMessage(
                    Component.literal("§aYour mind feels clearer (+5 Sanity)"),
                    false
            );

            // Sync updated sanity to client
            PacketDistributor.sendToPlayer(player,
                    new SyncSanityPacket(sanityData.get(), sanityData.getMax()));
        }
    }

    // Handle attack events (for luck-based misses)
    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        // Only attacks by server players on living targets can miss. Other targets, such as
        // non-living entities, are never cancelled.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Cancelling stops the hit. The sound is played with a null player so every nearby client
        // hears it, including the attacker.
        if (!(event.getTarget() instanceof LivingEntity)) return;

        // Check if attack should miss due to low luck
        if (LuckEffects.shouldMissAttack(player)) {
            // Cancel the attack
            event.setCanceled(true);

            // Tell the player the attack missed
            player.displayClientMessage(
                    Component.literal("§c§lYour attack misses!"),
                    true
            );

            // Whiff sound effect
            player.level().playSound(
                    null,
                    player.blockPosition(),
                    SoundEvents.PLAYER_ATTACK_WEAK,
                    SoundSource.PLAYERS,
                    1.0F,
                    0.8F
            );
        }
    }
}
