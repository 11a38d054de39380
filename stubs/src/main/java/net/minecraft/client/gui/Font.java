// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Text measured at 6 pixels a character; colour codes take no room. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        // The game measures each glyph's own width.
        return text.replaceAll("\u00a7.", "").length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
