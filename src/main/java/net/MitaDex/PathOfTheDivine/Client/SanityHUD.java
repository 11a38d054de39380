package net.MitaDex.PathOfTheDivine.Client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientSanityData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Renders the sanity bar as part of the main HUD
 */
public class SanityHUD {
    /**
     * The 182×18 texture holds the empty bar at v=0 and the filled bar at v=9, both 81×9.
     */
    private static final ResourceLocation BAR_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "textures/gui/sanity_bar.png");

    // Bar dimensions
    private static final int TEXTURE_WIDTH = 182;
    private static final int TEXTURE_HEIGHT = 18;

    // Bar variants
    private static final int BAR_WIDTH = 81;
    private static final int BAR_HEIGHT = 9;

    // Empty bar UV
    private static final int EMPTY_BAR_U = 0;
    private static final int EMPTY_BAR_V = 0;

    // Filled bar UV
    private static final int FILLED_BAR_U = 0;
    private static final int FILLED_BAR_V = 9;

    public static void render(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // Don't render if not in game
        if (mc.player == null) {
            return;
        }
        if (mc.options.hideGui) return;

        GuiGraphics graphics = event.getGuiGraphics();

        // Posición
        int x = 10;
        // Fixed screen position, 10 pixels from the left and 23 from the top.
        int y = 23;

        // Obtener datos del cliente
        int value = ClientSanityData.get();
        int max = ClientSanityData.getMax();
        // Nothing is drawn when the max is 0 or below.
        if (max <= 0) {
            return;
        }

        float percentage = ClientSanityData.getPercentage();

        // Calculate bar width
        int barWidth = (int)(BAR_WIDTH * percentage);

        // Enable blending for transparency
        RenderSystem.enableBlend();
        // Blending makes the texture's transparent pixels show through. It is turned off again at
        // the end of render.
        RenderSystem.defaultBlendFunc();

        // Dibujar fondo (barra vacía)
        graphics.blit(BAR_TEXTURE, x, y,
                EMPTY_BAR_U, EMPTY_BAR_V,
                BAR_WIDTH, BAR_HEIGHT,
                TEXTURE_WIDTH, TEXTURE_HEIGHT);

        // Dibujar barra llena
        if (barWidth > 0) {
            // The filled part is drawn over the empty bar from the same left edge, so the empty
            // background shows to its right.
            graphics.blit(BAR_TEXTURE, x, y,
                    FILLED_BAR_U, FILLED_BAR_V,
                    barWidth, BAR_HEIGHT,
                    TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }

        // Dibujar texto (valor actual / máximo)
        String text = value + " / " + max;
        int textColor = getSanityColor(percentage);
        graphics.drawString(
                mc.font,
                text,
                x + BAR_WIDTH + 5,
                y + 1,
                textColor,
                true // drop shadow
        );

        // Mostrar advertencia si está por debajo del 40%
        if (percentage < 0.4f) {
            // The warning goes on the line below the bar, only under 0.4.
            String warning = getSanityStateText(percentage);
            int warningX = x;
            int warningY = y + BAR_HEIGHT + 2;

            graphics.drawString(
                    mc.font,
                    warning,
                    warningX,
                    warningY,
                    getSanityColor(percentage),
                    true
            );
        }

        // Clean up
        RenderSystem.disableBlend();
    }

    /**
     * Bands: 0.8 and up green, 0.6 yellow, 0.4 orange, 0.2 red, above 0 dark red, and 0 or below
     * magenta.
     */
    private static int getSanityColor(float percentage) {
        if (percentage >= 0.8f) {
            return 0x55FF55; // Verde - Todo bien
        } else if (percentage >= 0.6f) {
            return 0xFFFF55; // Amarillo - Ligera desviación
        } else if (percentage >= 0.4f) {
            return 0xFF8800; // Naranja - Inestable
        } else if (percentage >= 0.2f) {
            return 0xFF0000; // Rojo - A punto de romperse
        } else if (percentage > 0.0f) {
            return 0x880000; // Rojo oscuro - Roto
        } else {
            return 0xFF00FF; // Magenta - INSANO
        }
    }

    private static String getSanityStateText(float percentage) {
        // Never taken from render, which only calls this below 0.4.
        if (percentage >= 0.4f) {
            return ""; // Sin texto de advertencia
        } else if (percentage >= 0.2f) {
            // The § formatting codes in the string set its own colour and style.
            return "§6Unstable";
        } else if (percentage > 0.0f) {
            return "§cBreaking";
        } else {
            return "§4§lINSANE";
        }
    }
}
