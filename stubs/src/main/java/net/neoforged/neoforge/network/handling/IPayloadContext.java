// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** The receiving side of a payload: its player, and its work queue. */
public interface IPayloadContext {
    Player player();

    void enqueueWork(Runnable task);
}
