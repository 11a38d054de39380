// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The integrated server: one overworld, its players, commands and loot tables. */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD);
    private final Commands commands;
    private final ReloadableServerRegistries.Holder registries;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, CompoundTag> savedPlayers = new HashMap<>();
    private CompoundTag savedWorld = new CompoundTag();

    public MinecraftServer() {
        commands = new Commands(this);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        registries = ReloadableServerRegistries.Holder.load();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return registries; }
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.EMPTY; }
    public List<ServerPlayer> getPlayers() { return new ArrayList<>(players); }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getName().getString().equals(name)).findFirst().orElse(null);
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /** A player joins: its saved data is loaded, the client of that name connects, then PlayerLoggedInEvent. */
    public ServerPlayer join(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this, overworld, name, permissionLevel);
        CompoundTag saved = savedPlayers.get(name);
        if (saved != null) {
            player.setUUID(UUID.fromString(saved.getString("uuid")));
            player.loadData(registryAccess(), saved);
        }
        overworld.addFreshEntity(player);
        players.add(player);
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.getUser().getName().equals(name)) client.joinWorld(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A player leaves: PlayerLoggedOutEvent, then its data is saved. */
    public void leave(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        CompoundTag saved = player.saveData(registryAccess());
        saved.putString("uuid", player.getUUID().toString());
        savedPlayers.put(player.getName().getString(), saved);
        players.remove(player);
        overworld.removeEntity(player);
    }

    /** After a death: a new ServerPlayer of the same person, then PlayerEvent.Clone. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(this, overworld, dead.getName().getString(), dead.getPermissionLevel());
        player.setUUID(dead.getUUID());
        dead.shareMessagesWith(player);
        players.set(players.indexOf(dead), player);
        overworld.removeEntity(dead);
        overworld.addFreshEntity(player);
        // Always a death clone here, and no PlayerRespawnEvent follows as in NeoForge.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
        return player;
    }

    /** Entities, block entities, day time, each player's tick events, a menu no longer valid closed, menu data, then the client's tick. */
    public void tick() {
        for (Entity entity : overworld.getAllEntities()) entity.tick();
        overworld.tickBlockEntities();
        // Always advances here; the game stops this while doDaylightCycle is off.
        overworld.setDayTime(overworld.getDayTime() + 1);
        for (ServerPlayer player : getPlayers()) {
            // Posted back to back here; in NeoForge they wrap each player's own tick.
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            if (!player.containerMenu.stillValid(player)) player.closeContainer();
            player.containerMenu.broadcastChanges();
        }
        Minecraft client = Minecraft.getInstance();
        if (client != null) client.tick();
    }

    /** Saves every block entity. */
    public void saveWorld() {
        savedWorld = overworld.saveBlockEntities(registryAccess());
    }

    /** Loads every block entity from the last save. */
    public void loadWorld() {
        overworld.loadBlockEntities(registryAccess(), savedWorld);
    }
}
