// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The client: its player in a view of the server's level, options, keys, the open screen and queued work. */
public class Minecraft {
    @Nullable
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    private final Window window = new Window();
    private final User user;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Level level;
    @Nullable
    public Screen screen;
    @Nullable
    private MinecraftServer server;

    public Minecraft(String userName) {
        this.user = new User(userName);
        instance = this;
    }

    @Nullable
    public static Minecraft getInstance() { return instance; }

    public User getUser() { return user; }
    public Window getWindow() { return window; }
    @Nullable
    public MinecraftServer getSingleplayerServer() { return server; }

    /** The game pauses while a screen that pauses is open. */
    public boolean isPaused() {
        // The game also needs an unpublished singleplayer world to pause.
        return screen != null && screen.isPauseScreen();
    }

    /** The person's player joins a world: no screen, no pending work, no key held; the client player in a view of its level. */
    public void joinWorld(ServerPlayer serverPlayer) {
        setScreen(null);
        tasks.clear();
        for (KeyMapping key : options.keyMappings) {
            key.setDown(false);
            while (key.consumeClick()) {
                // drop the clicks not yet consumed
            }
        }
        server = serverPlayer.getServer();
        level = new Level(serverPlayer.level());
        player = new LocalPlayer(this, level, serverPlayer);
        serverPlayer.shareMessagesWith(player);
    }

    public void execute(Runnable task) {
        // Always queued for the next tick; the game runs a task at once on its own thread outside
        // another task.
        tasks.add(task);
    }

    public void setScreen(@Nullable Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /** Presses or releases every registered key mapping on that key code. */
    public void setKey(int keyCode, boolean down) {
        for (KeyMapping key : options.keyMappings) {
            if (key.matches(keyCode, 0)) key.setDown(down);
        }
    }

    /** ClientTickEvent.Pre and Post, the client player's PlayerTickEvent.Post, queued payload work, the screen's tick. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        // Post follows Pre at once here; the game posts it at the end of its tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (player != null) {
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        while (!tasks.isEmpty()) tasks.poll().run();
        if (screen != null) screen.tick();
    }

    /** One frame: the HUD through RenderGuiEvent, then the open screen; returns what was drawn. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (screen != null) screen.render(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    /** The client half of ServerPlayer.openMenu: the client menu from its type, then its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenuFromServer(AbstractContainerMenu serverMenu, Component title, FriendlyByteBuf extraData) {
        MenuType type = serverMenu.getType();
        AbstractContainerMenu clientMenu = type.create(serverMenu.containerId, player.getInventory(), extraData);
        serverMenu.setRemoteMenu(clientMenu);
        player.containerMenu = clientMenu;
        setScreen(MenuScreens.create(type, clientMenu, player.getInventory(), title));
    }

    /** The client half of ServerPlayer.closeContainer. */
    public void closeMenuFromServer() {
        if (player != null) player.containerMenu = player.inventoryMenu;
        if (screen instanceof AbstractContainerScreen<?>) setScreen(null);
    }
}
