// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS for each loot table the server loads, before it is kept. */
public class LootTableLoadEvent extends Event {
    private final ResourceKey<LootTable> key;
    /**
     * No setTable or cancel here, unlike NeoForge.
     */
    private final LootTable table;

    public LootTableLoadEvent(ResourceKey<LootTable> key, LootTable table) {
        this.key = key;
        this.table = table;
    }

    public ResourceKey<LootTable> getKey() {
        return key;
    }

    public ResourceLocation getName() {
        return key.location();
    }

    public LootTable getTable() {
        return table;
    }
}
