/*
 * Server-side entry points for changing a player's sanity. Each one changes the value in the
 * attachment, logs the before and after values, sends a SyncSanityPacket so the client copy
 * matches, and shows a signed amount on the action bar. Calls made with a non-server player only
 * log a warning. The cost constants are positive magnitudes meant to be passed as the amount.
 */
package net.MitaDex.PathOfTheDivine.Sanity;

import net.MitaDex.PathOfTheDivine.Network.LuckSanity.SyncSanityPacket;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Helper utility for managing sanity across the mod.
 */
public class SanityHelper {

    // Action costs
    public static final int COST_DRINK_POTION = 15;
    /**
     * Every cost here is a positive number of sanity points to subtract.
     */
    public static final int COST_FAILED_DIGESTION = 25;
    public static final int COST_PERFORM_RITUAL = 10;
    public static final int COST_FAILED_RITUAL = 30;
    public static final int COST_SPIRIT_WORLD_TICK = 1;
    public static final int COST_POWERFUL_ABILITY = 5;

    /**
     * Reduces player's sanity and syncs to client.
     */
    public static void reduceSanity(Player player, int amount, String reason) {
        // Only a ServerPlayer gets the change; on the client the data is left untouched.
        if (player instanceof ServerPlayer serverPlayer) {
            var sanityData = player.getData(ModAttachments.SANITY_DATA);
            int before = sanityData.get();
            // subtract clamps at 0, so the real loss can be smaller than amount. For example, 10
            // sanity reduced by 15 ends at 0.
            sanityData.subtract(amount);
            int after = sanityData.get();

            PathOfTheDivineMod.LOGGER.info("Reducing sanity for {}: {} -> {} (reason: {})", 
                serverPlayer.getName().getString(), before, after, reason);

            // The sync is sent even when the value did not change, so the client is corrected
            // anyway.
            PacketDistributor.sendToPlayer(serverPlayer, new SyncSanityPacket(
                    after,
                    sanityData.getMax()));
            
            PathOfTheDivineMod.LOGGER.info("Sent sanity sync packet: {}/{}", after, sanityData.getMax());

            // Reports the real loss (10 in the example above); nothing is shown if sanity was
            // already 0.
            if (after < before) {
                serverPlayer.displayClientMessage(
                        Component.literal("§c-" + (before - after) + " Sanity §7(" + reason + ")"), true);
            }
        } else {
            PathOfTheDivineMod.LOGGER.warn("Tried to reduce sanity on client side - ignoring");
        }
    }

    /**
     * Restores sanity to player and syncs to client.
     */
    public static void restoreSanity(Player player, int amount, String reason) {
        if (player instanceof ServerPlayer serverPlayer) {
            var sanityData = player.getData(ModAttachments.SANITY_DATA);
            int before = sanityData.get();
            // add clamps at 100, so 98 plus 5 ends at 100.
            sanityData.add(amount);
            int after = sanityData.get();

            PathOfTheDivineMod.LOGGER.info("Restoring sanity for {}: {} -> {} (reason: {})", 
                serverPlayer.getName().getString(), before, after, reason);

            PacketDistributor.sendToPlayer(serverPlayer, new SyncSanityPacket(
                    after,
                    sanityData.getMax()));

            // Shows +2 in the example above, and nothing when sanity was already full.
            if (after > before) {
                serverPlayer.displayClientMessage(
                        Component.literal("§a+" + (after - before) + " Sanity §7(" + reason + ")"), true);
            }
        } else {
            PathOfTheDivineMod.LOGGER.warn("Tried to restore sanity on client side - ignoring");
        }
    }

}
