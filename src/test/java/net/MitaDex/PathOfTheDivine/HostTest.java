package net.MitaDex.PathOfTheDivine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts the host as the launcher does: the mod through the loader, a new world and Dev in it. */
public abstract class HostTest {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer dev;
    protected Minecraft mc;

    @BeforeEach
    void startHost() {
        server = Main.start();
        level = server.overworld();
        dev = server.getPlayerByName(Main.PLAYER);
        mc = Minecraft.getInstance();
    }

    /** Dev types a chat line. */
    protected void run(String command) {
        server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), command);
    }

    protected void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** Presses the key for one tick, then releases it. */
    protected void press(int keyCode) {
        mc.setKey(keyCode, true);
        server.tick();
        mc.setKey(keyCode, false);
        server.tick();
    }

    /** Everything Dev was told, chat and action bar. */
    protected List<String> told() {
        List<String> all = new ArrayList<>(dev.getChat());
        all.addAll(dev.getActionBar());
        return all;
    }

    protected String lastChat() {
        return dev.getChat().get(dev.getChat().size() - 1);
    }
}
