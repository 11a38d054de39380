// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Stand-in for the game's launcher: loads the mod, starts the integrated server with one world and the player Dev
 * (permission level 2), then runs each line of standard input as a chat line of Dev's and prints what Dev is told.
 */
public class Main {
    public static final String PLAYER = "Dev";

    /** The host the start and the tests share: the client, the loaded mod, a new server and Dev in its world. */
    public static MinecraftServer start() {
        if (Minecraft.getInstance() == null) new Minecraft(PLAYER);
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        server.join(PLAYER, 2);
        return server;
    }

    /**
     * Arguments are ignored here, unlike the game's launcher, which parses launch options from
     * them.
     */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        ServerPlayer dev = server.getPlayerByName(PLAYER);
        int[] printed = {0, 0};
        print(dev, printed);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            dev = server.getPlayerByName(PLAYER);
            server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), line.startsWith("/") ? line : "/" + line);
            print(server.getPlayerByName(PLAYER), printed);
        }
    }

    private static void print(ServerPlayer player, int[] printed) {
        List<String> chat = player.getChat(), bar = player.getActionBar();
        for (; printed[0] < chat.size(); printed[0]++) System.out.println(chat.get(printed[0]));
        for (; printed[1] < bar.size(); printed[1]++) System.out.println("[action bar] " + bar.get(printed[1]));
    }
}
