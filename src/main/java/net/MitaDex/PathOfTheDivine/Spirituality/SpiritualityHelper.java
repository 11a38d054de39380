/*
 * Maps a sequence number to a max spirituality through a fixed table and can refill the current
 * value to that max. Each change goes into the player's persistent data and, on the server, is
 * sent to that player's client.
 */
package net.MitaDex.PathOfTheDivine.Spirituality;

import net.MitaDex.PathOfTheDivine.Network.Spirituality.SyncSpiritualityPayload;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public class SpiritualityHelper {

    /**
     * Must match the max key Spirituality reads, or getMax would not see this value and would fall
     * back to 50.
     */
    private static final String MAX_TAG = "pathofthedivine_spirituality_max";

    public static void updateMaxSpirituality(Player player, int sequence) {
        int maxSpirit = getMaxSpiritualityForSequence(sequence);

        CompoundTag data = player.getPersistentData();
        // Written before clamping so that Spirituality.set, which reads getMax, clamps against the
        // new max; e.g. current 300 moving to sequence 8 becomes 200.
        data.putInt(MAX_TAG, maxSpirit);

        int current = Spirituality.get(player);
        if (current > maxSpirit) {
            Spirituality.set(player, maxSpirit);
            current = maxSpirit;
        }

        // Sync the updated max spirituality to the client
        if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new SyncSpiritualityPayload(current, maxSpirit)
            );
        }
    }


    /**
     * Smaller sequence numbers give larger maxima; any value outside 0 to 9, negatives included,
     * gets 50.
     */
    public static int getMaxSpiritualityForSequence(int sequence) {
        return switch (sequence) {
            case 0 -> 10000;
            case 1 -> 4000;
            case 2 -> 2500;
            case 3 -> 1500;
            case 4 -> 1000;
            case 5 -> 700;
            case 6 -> 500;
            case 7 -> 350;
            case 8 -> 200;
            case 9 -> 100;
            default -> 50;
        };
    }

    public static void fillSpirituality(Player player) {
        int max = Spirituality.getMax(player);
        Spirituality.set(player, max);

        if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer)
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new SyncSpiritualityPayload(max, max)
            );
    }


}
