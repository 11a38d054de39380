// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package com.mojang.blaze3d.platform;

/** A 1280x720 window at GUI scale 3. */
public class Window {
    /**
     * Fixed values; the game's window sizes follow resizing.
     */
    public int getGuiScaledWidth() { return 427; }
    public int getGuiScaledHeight() { return 240; }
}
