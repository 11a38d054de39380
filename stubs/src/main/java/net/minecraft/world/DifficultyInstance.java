// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world;

/** The local difficulty handed to finalizeSpawn; the stand-in world has one difficulty and reads none of it. */
public class DifficultyInstance {
}
