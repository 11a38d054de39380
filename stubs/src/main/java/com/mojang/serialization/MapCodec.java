// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package com.mojang.serialization;

/** A codec over named fields; the mod only makes one for each of its blocks and hands it to the game. */
public abstract class MapCodec<A> {
}
