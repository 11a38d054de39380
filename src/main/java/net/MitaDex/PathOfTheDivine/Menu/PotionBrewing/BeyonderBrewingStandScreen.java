/*
 * Draws the brewing stand menu: a fixed background texture and, while the menu reports brewing, a
 * purple bar filled from the left in proportion to the synced progress, up to 24 pixels wide.
 * render adds item tooltips after the standard container rendering.
 */
package net.MitaDex.PathOfTheDivine.Menu.PotionBrewing;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BeyonderBrewingStandScreen extends AbstractContainerScreen<BeyonderBrewingMenu> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("pathofthedivine", "textures/gui/beyonder_brewing_stand.png");

    public BeyonderBrewingStandScreen(BeyonderBrewingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageHeight = 166;
        // The inventory label sits 94 pixels above the bottom edge, so at height 166 it is drawn
        // at y 72.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        // Barra de progreso de la preparacion
        if (this.menu.isBrewing()) {
            // The bar is 4 pixels tall, starting at 80, 38 within the GUI, and its colour is
            // opaque ARGB. At half progress it is 12 pixels wide.
            guiGraphics.fill(this.leftPos + 80, this.topPos + 38, this.leftPos + 80 + this.menu.getScaledProgress(24), this.topPos + 42, 0xFF9B59D0);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
