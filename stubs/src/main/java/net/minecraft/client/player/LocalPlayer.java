// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client-side player of the person whose server player it mirrors. */
public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, Level level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getName().getString());
        this.minecraft = minecraft;
        setUUID(serverPlayer.getUUID());
        setPos(serverPlayer.position());
    }

    /** Closing the client menu closes the server's too. */
    @Override
    public void closeContainer() {
        containerMenu = inventoryMenu;
        // Reaches the server player directly instead of sending a close packet as the game does.
        ServerPlayer serverPlayer = minecraft.getSingleplayerServer().getPlayer(getUUID());
        if (serverPlayer != null && serverPlayer.containerMenu != serverPlayer.inventoryMenu) serverPlayer.closeContainer();
    }
}
