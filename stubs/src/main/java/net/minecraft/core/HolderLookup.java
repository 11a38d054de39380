// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.core;

public interface HolderLookup {
    /** Registry access handed to save and load; the stand-in's registries are global, so it carries nothing. */
    interface Provider {
        Provider EMPTY = new Provider() {};
    }
}
