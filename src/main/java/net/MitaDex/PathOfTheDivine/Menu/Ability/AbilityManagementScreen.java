/*
 * Lets the player pick an ability group and bind it to one of three slots named Z, X and C, or
 * clear a slot, by sending packets to the server. Opening the screen asks the server for fresh
 * data, and every frame the lists are drawn from whatever ClientAbilityManagementData holds at
 * that moment. Clicks set two pieces of screen state: the selected group ID, taken from the
 * available-groups list, and the selected slot, taken from the current-slots list. The Assign
 * buttons use the selected group, and Clear uses the selected slot. Scrolling moves a four-row
 * window over the group list.
 */
package net.MitaDex.PathOfTheDivine.Menu.Ability;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityManagementData;
import net.MitaDex.PathOfTheDivine.Network.Ability.AssignAbilityGroupPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.RequestAbilityDataPacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The panel is 256 by 200 and is centred the same way in init, renderBg, render and mouseClicked,
 * so hit areas and drawn rows line up.
 */
public class AbilityManagementScreen extends AbstractContainerScreen<AbilityManagementMenu> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "pathofthedivine", "textures/gui/ability_management.png"
    );

    /**
     * Stays null until a group row is clicked, and the Assign buttons do nothing while it is null.
     */
    private String selectedGroupId = null;
    /**
     * Stays -1 until a slot row is clicked, which makes Clear Slot do nothing before then.
     */
    private int selectedSlot = -1;
    /**
     * Index of the first group row shown. mouseScrolled keeps it between 0 and groups.size() - 4.
     */
    private int scrollOffset = 0;
    private static final int MAX_VISIBLE_GROUPS = 4;

    public AbilityManagementScreen(AbilityManagementMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 256;
        this.imageHeight = 200;
    }

    /**
     * Left empty so the default title and inventory labels are not drawn. render draws its own
     * text instead.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Don't render default labels, we'll do it ourselves
    }

    @Override
    protected void init() {
        // Ask the server for current slot assignments and groups. The lists fill in once
        // ClientAbilityManagementData is updated from the reply.
        super.init();

        // Request current data from server
        PacketDistributor.sendToServer(new RequestAbilityDataPacket());

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // The slot numbers 0, 1 and 2 passed here match the order used by getSlotName and
        // renderCurrentSlots.
        this.addRenderableWidget(Button.builder(Component.literal("Assign to Z"), button -> {
            this.assignToSlot(0);
        }).bounds(x + 180, y + 40, 70, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Assign to X"), button -> {
            this.assignToSlot(1);
        }).bounds(x + 180, y + 65, 70, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Assign to C"), button -> {
            this.assignToSlot(2);
        }).bounds(x + 180, y + 90, 70, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Clear Slot"), button -> {
            this.clearSelectedSlot();
        }).bounds(x + 180, y + 115, 70, 20).build());
    }

    /**
     * Sends the assignment and shows the action-bar message right away, without waiting for the
     * server to confirm.
     */
    private void assignToSlot(int slot) {
        if (selectedGroupId != null) {
            PacketDistributor.sendToServer(new AssignAbilityGroupPacket(selectedGroupId, slot));
            this.minecraft.player.displayClientMessage(
                    Component.literal("Assigned to slot " + getSlotName(slot)),
                    true
            );
        }
    }

    private void clearSelectedSlot() {
        if (selectedSlot >= 0) {
            // A null group ID in the assign packet is how this screen asks the server to empty a
            // slot.
            PacketDistributor.sendToServer(new AssignAbilityGroupPacket(null, selectedSlot));
            this.minecraft.player.displayClientMessage(
                    Component.literal("Cleared slot " + getSlotName(selectedSlot)),
                    true
            );
        }
    }

    /**
     * Any slot outside 0 to 2 is shown as "?".
     */
    private String getSlotName(int slot) {
        return switch (slot) {
            case 0 -> "Z";
            case 1 -> "X";
            case 2 -> "C";
            default -> "?";
        };
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        guiGraphics.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background and buttons first, so the text below is painted on top
        // of them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Title
        guiGraphics.drawString(this.font, "Ability Management", x + 15, y + 6, 0xFFFFFF, false);

        // Current Slots header
        guiGraphics.drawString(this.font, "Current Slots:", x + 40, y + 103, 0xFFFFFF, false);

        // Render current slots
        renderCurrentSlots(guiGraphics, x + 15, y + 123);

        // Available Groups header
        guiGraphics.drawString(this.font, "Available Groups:", x + 15, y + 26, 0x211F1F, false);

        // Render available groups (left side)
        renderAvailableGroups(guiGraphics, x + 15, y + 40, mouseX, mouseY);

        // Render selected group info (right side details)
        if (selectedGroupId != null) {
            renderSelectedGroupInfo(guiGraphics, x + 180, y + 145);
        }
    }

    /**
     * The assignments map is keyed by slot number. A slot with no entry shows "Empty", and the
     * selected slot is drawn in yellow.
     */
    private void renderCurrentSlots(GuiGraphics guiGraphics, int x, int y) {
        Map<Integer, String> slots = ClientAbilityManagementData.getCurrentAssignments();

        for (int slot = 0; slot < 3; slot++) {
            String slotName = getSlotName(slot);
            String groupName = slots.getOrDefault(slot, "Empty");

            int color = selectedSlot == slot ? 0xFFFF00 : 0x606060;
            // Rows are 20 pixels apart, which matches the division by 20 in mouseClicked.
            guiGraphics.drawString(this.font, "[" + slotName + "] " + groupName, x, y + slot * 20, color, false);
        }
    }

    /**
     * Walks the whole list but skips entries before scrollOffset and stops after four. For
     * example, with scrollOffset 2, entries 2 and 3 are drawn at y and y+21.
     */
    private void renderAvailableGroups(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        List<ClientAbilityManagementData.GroupInfo> groups = ClientAbilityManagementData.getAvailableGroups();

        int index = 0;
        for (ClientAbilityManagementData.GroupInfo group : groups) {
            if (index < scrollOffset) {
                index++;
                continue;
            }
            if (index >= scrollOffset + MAX_VISIBLE_GROUPS) break;

            // Rows are 21 pixels apart, the same pitch mouseClicked uses to turn a click into an
            // index.
            int yPos = y + (index - scrollOffset) * 21;

            // Highlight selected group
            if (group.id().equals(selectedGroupId)) {
                guiGraphics.fill(x - 2, yPos - 2, x + 130, yPos + 16, 0x88FFFF00);
            } else if (mouseX >= x && mouseX <= x + 160 && mouseY >= yPos && mouseY <= yPos + 18) {
                guiGraphics.fill(x - 2, yPos - 2, x + 130, yPos + 16, 0x44888888);
            }

            // Group name
            int color = group.id().equals(selectedGroupId) ? 0xFFFFFF : 0x211F1F;
            guiGraphics.drawString(this.font, group.name(), x, yPos, color, false);

            // Ability count
            guiGraphics.drawString(this.font, "(" + group.abilityCount() + " abilities)", x, yPos + 10, 0x211F1F , false);

            index++;
        }
    }

    /**
     * Returns quietly if the selected ID is no longer in the client data.
     */
    private void renderSelectedGroupInfo(GuiGraphics guiGraphics, int x, int y) {
        ClientAbilityManagementData.GroupInfo group = ClientAbilityManagementData.getGroupInfo(selectedGroupId);
        if (group == null) return;

        guiGraphics.drawString(this.font, "Abilities:", x, y, 0x404040, false);

        int yOffset = 12;
        for (String abilityName : group.abilityNames()) {
            guiGraphics.drawString(this.font, "\u2022 " + abilityName, x + 5, y + yOffset, 0x606060, false);
            yOffset += 10;
            // yOffset goes 12, 22, 32, 42 and then becomes 52, so at most four ability names are
            // listed.
            if (yOffset > 45) break; // Limit to prevent overflow
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Slot rows are checked before group rows. The two hit areas overlap at y+123 to y+124,
        // and there the slot row wins.
        if (button == 0) { // Left click
            int x = (this.width - this.imageWidth) / 2;
            int y = (this.height - this.imageHeight) / 2;

            // Check if clicking on current slots
            int slotX = x + 15;
            int slotY = y + 123;
            if (mouseX >= slotX && mouseX <= slotX + 160 && mouseY >= slotY && mouseY <= slotY + 60) {
                // Dividing by 20 gives rows 0 to 2. A click exactly at slotY+60 gives 3, which the
                // range check rejects.
                int slot = ((int) mouseY - slotY) / 20;
                if (slot >= 0 && slot < 3) {
                    this.selectedSlot = slot;
                    return true;
                }
            }

            // Check if clicking on available groups
            int groupX = x + 15;
            int groupY = y + 40;
            if (mouseX >= groupX && mouseX <= groupX + 160 && mouseY >= groupY && mouseY <= groupY + 84) {
                // The hit area is 84 pixels tall, which is four rows of 21. Adding scrollOffset
                // turns the visible row into a list index, and the size check ignores rows below
                // the last group.
                int clickedIndex = ((int) mouseY - groupY) / 21 + this.scrollOffset;
                List<ClientAbilityManagementData.GroupInfo> groups = ClientAbilityManagementData.getAvailableGroups();
                if (clickedIndex >= 0 && clickedIndex < groups.size()) {
                    this.selectedGroupId = groups.get(clickedIndex).id();
                    return true;
                }
            }
        }

        // Clicks outside both lists go to the superclass, which is how the buttons receive them.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        List<ClientAbilityManagementData.GroupInfo> groups = ClientAbilityManagementData.getAvailableGroups();
        // For example, with six groups maxScroll is 2, so the last visible window shows entries 2
        // to 5.
        int maxScroll = Math.max(0, groups.size() - MAX_VISIBLE_GROUPS);

        // Scrolling up moves the window toward the start of the list, and scrolling down moves it
        // toward the end. The event is always reported as handled.
        if (scrollY > 0) {
            this.scrollOffset = Math.max(0, this.scrollOffset - 1);
        } else if (scrollY < 0) {
            this.scrollOffset = Math.min(maxScroll, this.scrollOffset + 1);
        }

        return true;
    }
}
