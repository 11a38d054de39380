// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Records what is drawn: strings with position and colour, fills and texture blits. */
public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();

    /** Every call, described in order. */
    public List<String> getDrawn() { return drawn; }

    /** The strings drawn, colour codes kept, in order. */
    public List<String> getTexts() { return texts; }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        drawn.add(String.format("text \"%s\" at %d,%d colour %06X", text, x, y, color & 0xFFFFFF));
        return x + font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color, true);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Corners are recorded as given; the game swaps them so each pair is in order.
        drawn.add(String.format("fill %d,%d to %d,%d colour %08X", x1, y1, x2, y2, color));
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, u, v, width, height, 256, 256);
    }

    /** Fails loudly, as a missing texture would, when the texture is not among the resources. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        // A missing texture throws here; the game draws its missing-texture pattern instead.
        if (GuiGraphics.class.getResource(path) == null) throw new IllegalStateException("Missing texture " + texture);
        drawn.add(String.format("blit %s at %d,%d size %dx%d", texture, x, y, width, height));
    }

    /** A tooltip of one line: the text as it is. */
    public void renderTooltip(Font font, Component text, int x, int y) {
        renderComponentTooltip(font, List.of(text), x, y);
    }

    /** A tooltip of one line for each component. */
    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        for (Component line : lines) {
            drawString(font, line.getString(), x + 12, y - 12, 0xFFFFFF, true);
            y += font.lineHeight;
        }
    }
}
