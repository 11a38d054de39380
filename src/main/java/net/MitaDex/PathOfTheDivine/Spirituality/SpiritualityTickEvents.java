package net.MitaDex.PathOfTheDivine.Spirituality;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Network.Spirituality.SyncSpiritualityPayload;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side regeneration of spirituality, synced to the client only when the stored value
 * actually changed.
 */
public class SpiritualityTickEvents {

    /**
     * Regenerates spirituality for beyonders every 20 ticks (once per second).
     * Lower sequence numbers regenerate spirituality faster.
     */
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        // Tick every second (20 ticks)
        if (player.tickCount % 20 != 0)
            return;

        // Only regenerate for beyonders
        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        if (!beyonderData.isBeyonder())
            return;

        int currentSpiritulaity = Spirituality.get(player);
        int maxSpiritulaity = Spirituality.getMax(player);

        // Don't regenerate if already at max
        if (currentSpiritulaity >= maxSpiritulaity)
            return;

        // Regen rate based on sequence (lower sequence = faster regen)
        // Seq 5: 7 spirituality/second, Seq 9: 1 spirituality/second
        int sequence = beyonderData.getSequence();
        // Sequences outside 0–9 get a rate of 0, so add changes nothing and no packet is sent.
        int regenRate = getRegenRate(sequence);

        // add clamps to max, so current 95 with max 100 and rate 7 ends at 100, not 102.
        Spirituality.add(player, regenRate);

        // Sync if value changed
        int newValue = Spirituality.get(player);
        // Skips the packet when clamping or a zero rate left the value unchanged.
        if (newValue != currentSpiritulaity) {
            PacketDistributor.sendToPlayer(
                    player,
                    new SyncSpiritualityPayload(newValue, maxSpiritulaity)
            );
        }
    }

    /**
     * When max was set for the same sequence, refilling from empty takes 100 seconds for most
     * sequences, such as 1000/10 for sequence 4. Sequence 7 takes about 117 seconds (350/3).
     */
    private static int getRegenRate(int sequence) {
        return switch (sequence) {
            case 0 -> 100;  // God tier - very fast
            case 1 -> 40;
            case 2 -> 25;
            case 3 -> 15;
            case 4 -> 10;
            case 5 -> 7;
            case 6 -> 5;
            case 7 -> 3;
            case 8 -> 2;
            case 9 -> 1;   // Weakest tier - slow
            default -> 0;
        };
    }
}
