/*
 * Shows a potion recipe on a parchment texture, with a title, one main ingredient, a list of
 * secondary ingredients and a container, all passed in as plain strings. The game keeps running
 * underneath, and the screen closes on Escape or on the use key or mouse button.
 */
package net.MitaDex.PathOfTheDivine.Menu.PotionBrewing;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PotionRecipeScreen extends Screen {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "textures/gui/potion_recipe_parchment.png");

    /**
     * The heading text drawn by drawRecipeText. The same string is also passed to super as the
     * screen's title component.
     */
    private final String title;
    private final String mainIngredient;
    private final String[] secondary;
    private final String container;

    private int imageWidth = 192;
    private int imageHeight = 216;

    public PotionRecipeScreen(String title, String mainIngredient, String[] secondary, String container) {
        super(Component.literal(title));
        this.title = title;
        this.mainIngredient = mainIngredient;
        this.secondary = secondary;
        this.container = container;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dims the whole window before drawing the parchment. super.render is not called, so only
        // what is drawn here appears.
        guiGraphics.fill(0, 0, width, height, 0x77000000);
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        RenderSystem.setShaderTexture(0, TEXTURE);
        guiGraphics.blit(TEXTURE, x, y, 0, 0, imageWidth, imageHeight);
        drawRecipeText(guiGraphics, x, y);
    }

    private void drawRecipeText(GuiGraphics g, int x, int y) {
        g.drawCenteredString(font, title, x + imageWidth / 2, y + 18, 0xE6C78A);
        g.drawString(font, "Main Ingredient:", x + 45, y + 50, 0x3E2F1D, false);
        g.drawString(font, mainIngredient, x + 45, y + 62, 0xA67C3A, false);
        g.drawString(font, "Secondary Ingredients:", x + 45, y + 90, 0x3E2F1D, false);

        // Each secondary ingredient gets its own line, 10 pixels apart. The third one (i = 2) is
        // drawn at y+122.
        for (int i = 0; i < secondary.length; i++)
            g.drawString(font, "- " + secondary[i], x + 45, y + 102 + i * 10, 0xA67C3A, false);

        g.drawString(font, "Container:", x + 45, y + 130, 0x3E2F1D, false);
        g.drawString(font, container, x + 45, y + 140, 0x7A6A55, false);
        g.drawCenteredString(font, "Press ESC or Right Click to close",
                x + imageWidth / 2, y + imageHeight - 18, 0x555555);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Key code 256 is Escape in GLFW. The use key counts too, so the screen can be dismissed
        // with the same input that opened it.
        if (keyCode == 256 || Minecraft.getInstance().options.keyUse.matches(keyCode, scanCode)) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only a mouse button bound to the use action closes the screen. Other buttons go to the
        // superclass.
        if (Minecraft.getInstance().options.keyUse.matchesMouse(button)) {
            onClose();
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
