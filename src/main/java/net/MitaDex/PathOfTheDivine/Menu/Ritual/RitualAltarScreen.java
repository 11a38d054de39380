/*
 * Client screen for a ritual altar container that offers three rituals, each started by a button.
 * Every tick the buttons are enabled or disabled from the menu's isRitualReady flag, and the same
 * flag is shown as a Ready or Not Ready label. Pressing a button sends a PerformRitualPacket with
 * the chosen RitualType to the server and closes the screen at once. Hovering over or focusing a
 * button shows a tooltip describing that ritual and its Spirituality cost.
 */
package net.MitaDex.PathOfTheDivine.Menu.Ritual;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Network.Ability.PerformRitualPacket;
import net.MitaDex.PathOfTheDivine.Ritual.RitualType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class RitualAltarScreen extends AbstractContainerScreen<RitualAltarMenu> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("pathofthedivine", "textures/gui/ritual_altar.png");

    /**
     * Kept as fields so containerTick can toggle them and render can check which one is hovered.
     * They are assigned in init, which must run before either of those uses them.
     */
    private Button mediumshipButton;
    private Button bestowmentButton;
    private Button deityPrayerButton;

    public RitualAltarScreen(RitualAltarMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 166 is the height of the texture drawn in renderBg. The inventory label Y is derived
        // from it but not drawn, because renderLabels draws only the title.
        this.imageHeight = 166;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();

        // Center buttons horizontally and stack them vertically
        int buttonWidth = 140;
        int buttonHeight = 20;
        // Centres the 140-wide column within the panel. With a 2-pixel gap the buttons start at
        // topPos+73, +95 and +117.
        int buttonX = this.leftPos + (this.imageWidth - buttonWidth) / 2;
        int startY = this.topPos + 73;
        int spacing = 2; // Spacing between buttons

        this.mediumshipButton = Button.builder(
                Component.literal("Mediumship Ritual"),
                button -> this.performRitual(RitualType.MEDIUMSHIP)
        ).bounds(buttonX, startY, buttonWidth, buttonHeight).build();
        this.addRenderableWidget(mediumshipButton);

        this.bestowmentButton = Button.builder(
                Component.literal("Bestowment Ritual"),
                button -> this.performRitual(RitualType.BESTOWMENT)
        ).bounds(buttonX, startY + buttonHeight + spacing, buttonWidth, buttonHeight).build();
        this.addRenderableWidget(bestowmentButton);

        this.deityPrayerButton = Button.builder(
                Component.literal("Deity Prayer Ritual"),
                button -> this.performRitual(RitualType.DEITY_PRAYER)
        ).bounds(buttonX, startY + (buttonHeight + spacing) * 2, buttonWidth, buttonHeight).build();
        this.addRenderableWidget(deityPrayerButton);
    }

    @Override
    protected void containerTick() {
        super.containerTick();

        // Reading the flag every tick means the buttons follow the menu's state while the screen
        // stays open.
        boolean ready = this.menu.isRitualReady();

        // Enable/disable buttons based on ritual readiness
        this.mediumshipButton.active = ready;
        this.bestowmentButton.active = ready;
        this.deityPrayerButton.active = ready;
    }

    private void performRitual(RitualType ritualType) {
        PacketDistributor.sendToServer(new PerformRitualPacket(ritualType));
        // Closes the screen straight after sending, without waiting for a reply from the server.
        this.onClose();
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        // Draw ritual ready indicator
        if (this.menu.isRitualReady()) {
            // The section-sign codes set the label colour: §a is green for Ready and §c is red for
            // Not Ready. They override the white colour argument.
            guiGraphics.drawString(this.font, "\u00a7aReady", this.leftPos + 8, this.topPos + 8, 0xFFFFFF, false);
        } else {
            guiGraphics.drawString(this.font, "\u00a7cNot Ready", this.leftPos + 8, this.topPos + 8, 0xFFFFFF, false);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        // Add tooltips for buttons
        if (this.mediumshipButton.isHoveredOrFocused()) {
            guiGraphics.renderComponentTooltip(this.font, List.of(Component.literal("\u00a77Seek hidden knowledge"), Component.literal("\u00a78Cost: 50 Spirituality")), mouseX, mouseY);
        } else if (this.bestowmentButton.isHoveredOrFocused()) {
            guiGraphics.renderComponentTooltip(this.font, List.of(Component.literal("\u00a77Request divine rewards"), Component.literal("\u00a78Cost: 100 Spirituality"), Component.literal("\u00a7c\u00a7lVery Rare!")), mouseX, mouseY);
        } else if (this.deityPrayerButton.isHoveredOrFocused()) {
            guiGraphics.renderComponentTooltip(this.font, List.of(Component.literal("\u00a77Pray for divine charms"), Component.literal("\u00a78Cost: 75 Spirituality")), mouseX, mouseY);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Draw title only, no other labels
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
    }
}
