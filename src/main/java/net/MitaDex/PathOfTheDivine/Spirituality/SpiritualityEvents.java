/*
 * When a server-side player logs in, fills in any missing spirituality values, then sends the
 * current and max to that player's client.
 */
package net.MitaDex.PathOfTheDivine.Spirituality;

import net.MitaDex.PathOfTheDivine.Network.Spirituality.SyncSpiritualityPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class SpiritualityEvents {
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer can be sent the sync packet, so other entities end the handler here.
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        Spirituality.init(player);
        PacketDistributor.sendToPlayer(
                player,
                new SyncSpiritualityPayload(
                        Spirituality.get(player),
                        Spirituality.getMax(player)
                )
        );
    }

}
