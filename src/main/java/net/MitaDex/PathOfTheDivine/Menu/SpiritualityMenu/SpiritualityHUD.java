package net.MitaDex.PathOfTheDivine.Menu.SpiritualityMenu;

import com.mojang.blaze3d.systems.RenderSystem;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientSpiritualityData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * HUD que muestra la barra de spirituality en pantalla.
 * Se renderiza en la esquina superior izquierda.
 */
public class SpiritualityHUD {

    // Textura de la barra de spirituality
    private static final ResourceLocation BAR_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "pathofthedivine",
            "textures/gui/spirituality_bar.png"
    );

    // Dimensiones de la textura
    // La imagen debe tener:
    // - Una sección para el fondo vacío
    // - Una sección para la barra llena
    private static final int TEXTURE_WIDTH = 182;
    /**
     * The sheet is 182x18 and holds two 9-pixel rows: the empty bar at v=0 and the filled bar at
     * v=9. blit needs the full sheet size to map U/V to pixels.
     */
    private static final int TEXTURE_HEIGHT = 18;

    // Dimensiones de la barra en pantalla
    private static final int BAR_WIDTH = 81;
    private static final int BAR_HEIGHT = 9;

    // Posición de los elementos en la textura
    private static final int EMPTY_BAR_U = 0;
    private static final int EMPTY_BAR_V = 0;
    private static final int FILLED_BAR_U = 0;
    /**
     * FILLED_BAR_V equals BAR_HEIGHT so the filled row starts right under the empty row. Changing
     * the bar height means moving this too.
     */
    private static final int FILLED_BAR_V = 9;

    /**
     * Renderiza la barra de spirituality en el HUD.
     */
    public static void render(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // No renderizar si no hay jugador o si la GUI está oculta
        if (mc.player == null || mc.options.hideGui) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();

        // Posición de la barra (esquina superior izquierda)
        int x = 10;
        int y = 10;

        // Obtener datos de spirituality
        int value = ClientSpiritualityData.get();
        int max = ClientSpiritualityData.getMax();
        // This returns before any blend state is touched, so no disableBlend is needed on this
        // path.
        if (max <= 0) return; // No mostrar barra si no tiene spirituality

        float percent = ClientSpiritualityData.getPercent();
        // The cast truncates, so the bar is full only at percent 1.0. For example, 81 * 0.5 = 40.5
        // becomes 40 pixels.
        int fillWidth = (int) (BAR_WIDTH * percent);

        // Blend lets transparent texture pixels show the game behind. It is turned off again at
        // the end so the state is left as it was found.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 1. Dibujar fondo de la barra (vacía)
        graphics.blit(
                BAR_TEXTURE,
                x, y,
                EMPTY_BAR_U, EMPTY_BAR_V,
                BAR_WIDTH, BAR_HEIGHT,
                TEXTURE_WIDTH, TEXTURE_HEIGHT
        );

        // 2. Dibujar parte llena de la barra
        if (fillWidth > 0) {
            // The fill is drawn over the background at the same x,y and samples only the leftmost
            // fillWidth columns, so it grows from left to right.
            graphics.blit(
                    BAR_TEXTURE,
                    x, y,
                    FILLED_BAR_U, FILLED_BAR_V,
                    fillWidth, BAR_HEIGHT,
                    TEXTURE_WIDTH, TEXTURE_HEIGHT
            );
        }

        // 3. Dibujar texto con números (a la derecha de la barra)
        String text = value + " / " + max;
        int textColor = getSpiritualityColor(percent);

        graphics.drawString(
                mc.font,
                text,
                x + BAR_WIDTH + 5,
                y + 1,
                textColor,
                true // con sombra
        );

        RenderSystem.disableBlend();
    }

    /**
     * Cambia el color de los números según el porcentaje de spirituality.
     */
    private static int getSpiritualityColor(float percent) {
        // Thresholds are checked from high to low, so each band includes its lower bound. Exactly
        // 0.75 is celeste and 0.25 is medium blue.
        if (percent >= 0.75f) {
            return 0x55DDFF; // Celeste - spirituality alta
        } else if (percent >= 0.50f) {
            return 0x55AAFF; // Azul - spirituality media-alta
        } else if (percent >= 0.25f) {
            return 0x5588FF; // Azul medio - spirituality media-baja
        } else {
            return 0x5555FF; // Azul oscuro - spirituality baja
        }
    }
}
