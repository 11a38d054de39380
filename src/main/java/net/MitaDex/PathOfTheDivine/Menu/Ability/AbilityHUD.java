/*
 * Draws a three-slot ability panel above the hotbar, but only while the ability modifier key is
 * held. Each slot's name, cost, cooldown and count come from ClientAbilityData. The charging state
 * is kept here: setCharging turns a slot's flag on or off, tickCharge adds one tick to every
 * charging slot, and reset clears all slots. The tick count becomes a charge percent, which sets
 * the border color, the fill bar and the cost multiplier, so tickCharge must be called regularly
 * for any of these to change.
 */
package net.MitaDex.PathOfTheDivine.Menu.Ability;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityData;
import net.MitaDex.PathOfTheDivine.Registry.ModKeybindings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

public class AbilityHUD {

    /**
     * Ticks counted by tickCharge while a slot charges; cleared by setCharging(false) and reset,
     * but not when charging starts.
     */
    private static int[] clientChargeTime = new int[3];
    private static boolean[] isCharging = new boolean[3];

    public static void render(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;

        if (!ModKeybindings.ABILITY_MODIFIER.isDown()) return;

        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // Much wider spacing
        int startX = screenWidth / 2 - 180;    // start further left
        int startY = screenHeight - 80;

        // Draw slots wider apart
        renderAbilitySlot(gui, mc, 0, "Z", startX, startY);           // Slot 0 at 0px
        renderAbilitySlot(gui, mc, 1, "X", startX + 160, startY);     // Slot 1 at 160px
        renderAbilitySlot(gui, mc, 2, "C", startX + 320, startY);     // Slot 2 at 320px
    }

    private static void renderAbilitySlot(GuiGraphics gui, Minecraft mc, int slot, String key, int x, int y) {
        String abilityName = ClientAbilityData.getAbilityName(slot);

        // A slot whose name is exactly "Empty" gets only a gray key label, with no box, bar or
        // cost.
        if (abilityName.equals("Empty")) {
            gui.drawString(mc.font, "[" + key + "] Empty", x, y, 0x808080, true);
            return;
        }

        // Draw background box with padding
        int boxWidth = 140;
        int boxHeight = 50;

        // Padding around text
        gui.fill(x - 5, y - 5, x + boxWidth, y + boxHeight, 0x88000000);

        // Border
        int borderColor = isCharging[slot] ? getChargeColor(slot) : 0xFF404040;
        // The border covers the same padded area as the fill above, so its corner is shifted 5 px
        // up and left.
        drawBorder(gui, x - 5, y - 5, boxWidth + 5, boxHeight + 5, borderColor);

        // Draw content with more space
        gui.drawString(mc.font, "[" + key + "]", x, y, 0xFFFF00, true);
        gui.drawString(mc.font, abilityName, x + 25, y, 0xFFFFFF, true);

        // Cost
        int cost = ClientAbilityData.getCost(slot);
        // While charging, the cost is multiplied by the tier from getCurrentChargeMultiplier; for
        // example, cost 10 at 60 ticks (60%) shows 30.
        String costText = isCharging[slot] ?
                "§bCharging... " + (cost * getCurrentChargeMultiplier(slot)) :
                "§9Cost: " + cost;
        gui.drawString(mc.font, costText, x + 25, y + 10, 0x5555FF, true);

        // Cooldown
        int cooldown = ClientAbilityData.getCooldown(slot);
        if (cooldown > 0) {
            // The cooldown is in ticks and is shown in seconds at 20 ticks per second, so 50 ticks
            // prints "CD: 2.5s".
            gui.drawString(mc.font, String.format("§cCD: %.1fs", cooldown / 20.0f), x + 25, y + 20, 0xFF5555, true);
        }

        // Charge bar
        if (isCharging[slot]) {
            renderChargeBar(gui, x, y + 32, boxWidth - 5, slot);
        }

        // Count/uses
        String count = ClientAbilityData.getCount(slot);
        if (!count.isEmpty()) {
            gui.drawString(mc.font, count, x + boxWidth - 30, y - 15, 0x888888, true);
        }
    }

    private static void renderChargeBar(GuiGraphics gui, int x, int y, int width, int slot) {
        gui.fill(x, y, x + width, y + 6, 0xFF222222);

        float chargePercent = getChargePercent(slot);
        // The fill stops at the full width even when the charge is over 100%; overcharge is shown
        // by the flashing lines below instead.
        int fillWidth = (int)(width * Math.min(1.0f, chargePercent));

        int fillColor = getChargeBarColor(chargePercent);
        gui.fill(x, y, x + fillWidth, y + 6, fillColor);

        // Above 100% charge, red lines flash above and below the bar, on for 5 ticks and off for
        // 5.
        if (chargePercent > 1.0f && Minecraft.getInstance().player.tickCount % 10 < 5) {
            gui.fill(x, y - 2, x + width, y, 0xFFFF0000);
            gui.fill(x, y + 6, x + width, y + 8, 0xFFFF0000);
        }

        drawBorder(gui, x, y, width, 6, 0xFF000000);
    }

    /**
     * Draws a 1 px outline inside the given rectangle as four thin fills.
     */
    private static void drawBorder(GuiGraphics gui, int x, int y, int width, int height, int color) {
        gui.fill(x, y, x + width, y + 1, color);
        gui.fill(x, y + height - 1, x + width, y + height, color);
        gui.fill(x, y, x + 1, y + height, color);
        gui.fill(x + width - 1, y, x + width, y + height, color);
    }

    private static int getChargeBarColor(float percent) {
        if (percent < 0.25f) return 0xFF555555;
        if (percent < 0.5f) return 0xFFFFFF00;
        if (percent < 0.75f) return 0xFFFF8800;
        if (percent < 1.0f) return 0xFFFF4444;
        return 0xFF880000;
    }

    private static int getChargeColor(int slot) {
        float percent = getChargePercent(slot);
        if (percent < 0.25f) return 0xFF888888;
        if (percent < 0.5f) return 0xFFFFFF00;
        if (percent < 0.75f) return 0xFFFF8800;
        if (percent < 1.0f) return 0xFFFF4444;
        return 0xFFFF0000;
    }

    private static float getChargePercent(int slot) {
        // 100 ticks count as 100%, and the value is capped at 1.5, so 150 or more ticks all read
        // as 150%.
        return Math.min(1.5f, clientChargeTime[slot] / 100f);
    }

    private static int getCurrentChargeMultiplier(int slot) {
        // The tiers step every 25%: 60 ticks gives 60, which returns 3, and anything from 100 up
        // returns 5.
        float percent = getChargePercent(slot) * 100;
        if (percent < 25) return 1;
        if (percent < 50) return 2;
        if (percent < 75) return 3;
        if (percent < 100) return 4;
        return 5;
    }

    /**
     * The slot index is not range-checked here. Turning charging off clears the tick count, but
     * turning it on keeps whatever count is there.
     */
    public static void setCharging(int slot, boolean charging) {
        isCharging[slot] = charging;
        if (!charging) {
            clientChargeTime[slot] = 0;
        }
    }

    public static void tickCharge() {
        for (int i = 0; i < 3; i++) {
            if (isCharging[i]) {
                clientChargeTime[i]++;
            }
        }
    }

    public static void reset() {
        for (int i = 0; i < 3; i++) {
            isCharging[i] = false;
            clientChargeTime[i] = 0;
        }
    }
}
