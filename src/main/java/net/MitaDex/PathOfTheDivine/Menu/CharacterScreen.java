/*
 * Shows the character menu: a centered 256x220 background texture with status text on top, read
 * from ClientBeyonderData and ClientSpiritualityData. For a Beyonder it adds a button that asks
 * the server to open ability management, and shows the sequence, a spirituality bar and an ability
 * list; anyone else sees only a grayed spirituality line. init, renderBg and render each work out
 * the same top-left corner of the panel, and all positions are offsets from that corner.
 */
package net.MitaDex.PathOfTheDivine.Menu;

import com.mojang.blaze3d.systems.RenderSystem;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientBeyonderData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientSpiritualityData;
import net.MitaDex.PathOfTheDivine.Menu.Main.CharacterMenu;
import net.MitaDex.PathOfTheDivine.Network.Character.CharacterMenuProvider;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class CharacterScreen extends AbstractContainerScreen<CharacterMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("pathofthedivine", "textures/gui/character_menu.png");


    public CharacterScreen(CharacterMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The panel size is set in the constructor so it is already in place when init and the
        // centering math below use it.
        this.imageWidth = 256;
        this.imageHeight = 220;
    }

    @Override
    protected void init() {
        super.init();

        // This centers the panel on the screen; for example, a screen 480 wide gives x = (480 -
        // 256) / 2 = 112.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Only show management button for Beyonders
        if (ClientBeyonderData.isBeyonder()) {
            // Clicking the button only sends a packet; nothing changes on the client until the
            // server answers.
            addRenderableWidget(Button.builder(
                            Component.literal("Manage Abilities"),
                            button -> {
                                // Send packet to server to open ability management
                                PacketDistributor.sendToServer(new CharacterMenuProvider.OpenAbilityManagementPacket());
                            })
                    .bounds(x + 28, y + 160, 160, 20)
                    .build());
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Set shader color BEFORE setting shader texture
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        // Full white at full opacity draws the texture without any tint.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Set the shader texture and bind it
        RenderSystem.setShaderTexture(0, TEXTURE);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Use guiGraphics.blit with proper parameters
        guiGraphics.blit(TEXTURE, x, y, 0, 0, imageWidth, imageHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The base render draws the background and widgets first, so the text below lands on top
        // of them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Add information text
        guiGraphics.drawString(this.font, "Character Status: ", x + 20, y + 25, 0xFFFFFF, false);

        boolean isBeyonder = ClientBeyonderData.isBeyonder();
        String status = isBeyonder ? "Beyonder" : "Ordinary Human";
        // The status value starts at x + 115, placed to the right of the "Character Status: "
        // label on the same row.
        guiGraphics.drawString(this.font, "" + status, x + 115, y + 25, 0xFFFFFF, false);

        // Show Beyonder-specific info
        if (isBeyonder) {
            String sequenceName = ClientBeyonderData.getSequenceName();
            int sequence = ClientBeyonderData.getSequence();
            guiGraphics.drawString(this.font, "Sequence: " + sequence + ": " + sequenceName, x + 20, y + 50, 0xFFFFFF, false);

            // Spirituality display
            int currentSpirit = ClientSpiritualityData.get();
            int maxSpirit = ClientSpiritualityData.getMax();
            guiGraphics.drawString(this.font, "Spirituality: " + currentSpirit + " / " + maxSpirit, x + 20, y + 80, 0xFFFFFF, false);

            // Draw spirituality bar
            renderSpiritualityBar(guiGraphics, x + 20, y + 90, currentSpirit, maxSpirit);

            // Show abilities based on pathway and sequence
            guiGraphics.drawString(this.font, "Abilities:", x + 20, y + 105, 0xFFFFFF, false);
            renderAbilities(guiGraphics, x + 20, y + 115);
        } else {
            int currentSpirit = ClientSpiritualityData.get();
            int maxSpirit = ClientSpiritualityData.getMax();
            guiGraphics.drawString(this.font, "Spirituality: " + currentSpirit + " / " + maxSpirit, x + 20, y + 50, 0x808080, false);
        }
    }

    private void renderSpiritualityBar(GuiGraphics guiGraphics, int x, int y, int current, int max) {
        int barWidth = 160;
        int barHeight = 8;

        // Background
        guiGraphics.fill(x, y, x + barWidth, y + barHeight, 0xFF333333);

        // Spirituality bar (blue)
        if(max > 0) {
            // The fill width is current over max scaled to 160 px; for example, 30 / 120 gives 40
            // px. A max of 0 skips the fill so there is no division by zero.
            int fillWidth = (int)((float)current / max * barWidth);
            guiGraphics.fill(x, y, x + fillWidth, y + barHeight, 0xFF5555FF);
        }

        // Border
        guiGraphics.fill(x, y, x + barWidth, y + 1, 0xFF000000);
        guiGraphics.fill(x, y + barHeight - 1, x + barWidth, y + barHeight, 0xFF000000);
        guiGraphics.fill(x, y, x + 1, y + barHeight, 0xFF000000);
        guiGraphics.fill(x + barWidth - 1, y, x + barWidth, y + barHeight, 0xFF000000);
    }

    private void renderAbilities(GuiGraphics guiGraphics, int x, int y) {
        // The pathway is lowercased so it matches the lowercase case labels in
        // getSequence9Abilities.
        String pathway = ClientBeyonderData.getPathway().toLowerCase();
        int sequence = ClientBeyonderData.getSequence();

        // For now, showing placeholder based on pathway and sequence
        if (sequence == 9) {
            String abilities = getSequence9Abilities(pathway);
            if (!abilities.isEmpty()) {
                // Each newline-separated entry is drawn 10 px below the one before it.
                String[] abilityList = abilities.split("\n");
                for (int i = 0; i < abilityList.length; i++) {
                    guiGraphics.drawString(this.font, abilityList[i], x, y + (i * 10), 0x606060, false);
                }
            } else {
                guiGraphics.drawString(this.font, "Unlocked abilities", x, y, 0x808080, false);
            }
        } else {
            guiGraphics.drawString(this.font, "Unlocked abilities for Sequence " + sequence, x, y, 0x808080, false);
        }
    }

    /**
     * An unknown pathway returns an empty string, which renderAbilities shows as "Unlocked
     * abilities".
     */
    private String getSequence9Abilities(String pathway) {
        return switch (pathway) {
            case "seer" -> "- Divination\n- Spiritual Vision\n- Danger Premonition";
            case "apprentice" -> "- Magical Shockwave\n- Door Opening";
            case "marauder" -> "PASSIVE: Strength I & Speed I\n- Theft\n- Treasure Sense";
            case "spectator" -> "- Spectator abilities unlocked";
            case "sailor" -> "- Sailor abilities unlocked";
            case "hunter" -> "Leap\n- Hunter Instict";
            case "assassin" -> "PASSIVE:Speed and probability of inlicting poisinus";
            case "sleepless" -> "PASSIVE: Night buffs (Speed, Strength, Haste, Night Vision)\n- Extended Vision";
            default -> "";
        };
    }

    /**
     * A null or empty string is returned unchanged; otherwise only the first character is
     * uppercased, so "hunter" becomes "Hunter".
     */
    private String capitalizeFirst(String text) {
        if (text == null || text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
