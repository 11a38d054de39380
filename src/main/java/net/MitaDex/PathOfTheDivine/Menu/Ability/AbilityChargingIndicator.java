package net.MitaDex.PathOfTheDivine.Menu.Ability;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.ChargeLevel;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Client-side charge state for the three ability slots (indexes 0 to 2). Each frame it draws at
 * most one line of text, centred above the hotbar.
 */
public class AbilityChargingIndicator {

    /**
     * All four arrays are indexed by slot and have length 3. The public methods ignore any slot
     * outside 0..2.
     */
    private static int[] serverTicksCharged = new int[3];
    private static boolean[] isCharging = new boolean[3];
    private static int[] maxChargeTicks = new int[3]; // Store the max ticks for calculations
    private static AbilityType[] abilityTypes = new AbilityType[3]; // Store ability types to differentiate rendering

    public static void render(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;

        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        for (int slot = 0; slot < 3; slot++) {
            if (isCharging[slot]) {
                // Check if still on cooldown
                int cooldown = ClientAbilityData.getCooldown(slot);
                // A slot on cooldown has its charging flag cleared during rendering. It stays
                // cleared until updateChargeState or startCharging sets it again.
                if (cooldown > 0) {
                    // Ability is on cooldown, don't show charging indicator
                    stopCharging(slot); // Reset the charging state
                    continue;
                }

                // Only show one charging indicator at a time (the first one we find)
                if (abilityTypes[slot] == AbilityType.CHARGED) {
                    renderChargedText(gui, mc, slot, screenWidth, screenHeight);
                } else {
                    renderHybridText(gui, mc, slot, screenWidth, screenHeight);
                }
                // The lowest charging slot wins, so higher slots are not drawn this frame.
                return; // Only render one indicator
            }
        }
    }

    private static void renderChargedText(GuiGraphics gui, Minecraft mc, int slot, int screenWidth, int screenHeight) {
        // Use the server's tick count for accurate calculation
        int ticksCharged = serverTicksCharged[slot];
        int maxTicks = maxChargeTicks[slot];

        // When maxTicks is zero or negative nothing is drawn, which also avoids dividing by zero.
        if (maxTicks <= 0) return;

        // Progress is clamped to 1. For example, 30 of 60 ticks gives 0.5, shown as 50%.
        float progress = Math.min(1.0f, (float) ticksCharged / maxTicks);
        int percentage = (int)(progress * 100);
        boolean isReady = progress >= 1.0f;

        // Center horizontally above hotbar with more spacing
        int centerX = screenWidth / 2;
        int textY = screenHeight - 60; // Above the hotbar

        Component text;
        int color;
        if (isReady) {
            text = Component.literal("§a§lREADY!");
            color = 0x00FF00;

            // Simple pulsing via color change
            if (mc.player.tickCount % 20 < 10) {
                color = 0xAAFF00;
            }
        } else {
            // At 20 ticks per second, 30 remaining ticks shows as 1.5s.
            float timeRemaining = (maxTicks - ticksCharged) / 20.0f;
            text = Component.literal("§eCharging... §f(" + percentage + "%) §7- §f" + String.format("%.1fs", timeRemaining));
            color = 0xFFFF00;
        }

        int textWidth = mc.font.width(text);
        gui.drawString(mc.font, text, centerX - textWidth / 2, textY, color);
    }

    private static void renderHybridText(GuiGraphics gui, Minecraft mc, int slot, int screenWidth, int screenHeight) {
        // Use the server's tick count for accurate calculation
        int ticksCharged = serverTicksCharged[slot];
        int maxTicks = maxChargeTicks[slot];

        if (maxTicks <= 0) return;

        // This value is not clamped. Anything above 1 takes the overcharged branch below.
        float chargePercent = (float) ticksCharged / maxTicks;
        ChargeLevel currentLevel = ChargeLevel.fromPercentage(chargePercent * 100);

        // Center horizontally above hotbar with more spacing
        int centerX = screenWidth / 2;
        int textY = screenHeight - 60; // Above the hotbar

        Component text;
        int color;
        if (chargePercent > 1.0f) {
            // Overcharged warning with blinking effect
            text = Component.literal("§4§l⚠ OVERCHARGED ⚠");
            color = 0xFF0000;

            // Faster blinking for overcharge warning
            if (mc.player.tickCount % 6 < 3) {
                color = 0xAA0000;
            }
        } else {
            // Show current tier and progress to next
            String tierName = getTierName(currentLevel);
            String tierColor = currentLevel.getColorCode();

            // Calculate next tier threshold
            ChargeLevel nextLevel = getNextLevel(currentLevel);
            if (nextLevel != null) {
                float nextThreshold = getThresholdForLevel(nextLevel) / 100.0f;
                // Calculate time to next tier based on tick count
                int ticksToNext = (int)(nextThreshold * maxTicks - ticksCharged);
                float secondsToNext = ticksToNext / 20.0f;

                // Format: "WEAK | Next: 1.5s"
                text = Component.literal(tierColor + "§l" + tierName + " §f| §7Next: §f" +
                        String.format("%.1fs", secondsToNext));
            } else {
                text = Component.literal(tierColor + "§l" + tierName + " §f| §aMAXIMUM");
            }

            color = colorCodeToRgb(currentLevel.getColorCode());
        }

        int textWidth = mc.font.width(text);
        gui.drawString(mc.font, text, centerX - textWidth / 2, textY, color);
    }

    private static String getTierName(ChargeLevel level) {
        return switch (level) {
            case WEAK -> "WEAK";
            case MEDIUM -> "MEDIUM";
            case STRONG -> "STRONG";
            case MAXIMUM -> "MAXIMUM";
            case OVERCHARGED -> "OVERCHARGED";
            default -> "CHARGING";
        };
    }

    /**
     * NONE and WEAK both lead to MEDIUM. MAXIMUM and every later level give null, which shows the
     * MAXIMUM label.
     */
    private static ChargeLevel getNextLevel(ChargeLevel current) {
        return switch (current) {
            case WEAK, NONE -> ChargeLevel.MEDIUM;
            case MEDIUM -> ChargeLevel.STRONG;
            case STRONG -> ChargeLevel.MAXIMUM;
            default -> null;
        };
    }

    /**
     * Thresholds are percentages of maxTicks. Levels not listed fall back to 100.
     */
    private static float getThresholdForLevel(ChargeLevel level) {
        return switch (level) {
            case WEAK -> 0f;
            case MEDIUM -> 25f;
            case STRONG -> 50f;
            case MAXIMUM -> 75f;
            default -> 100f;
        };
    }

    // Maps a formatting color code to its RGB value
    private static int colorCodeToRgb(String colorCode) {
        return switch (colorCode) {
            case "§7" -> 0xAAAAAA; // Gray
            case "§e" -> 0xFFFF00; // Yellow
            case "§6" -> 0xFFAA00; // Gold
            case "§c" -> 0xFF5555; // Red
            case "§4" -> 0xAA0000; // Dark Red
            default -> 0xFFFFFF;   // WHITE
        };
    }

    // ====== Public API Methods (Server-to-Client Sync) ======

    public static void updateChargeState(int slot, int ticksCharged, int maxTicks, AbilityType abilityType) {
        if (slot >= 0 && slot < 3) {
            isCharging[slot] = true;
            serverTicksCharged[slot] = ticksCharged;
            maxChargeTicks[slot] = maxTicks;
            abilityTypes[slot] = abilityType;
        }
    }

    /**
     * Starts from 0 ticks. Nothing changes while the slot is on cooldown.
     */
    public static void startCharging(int slot, int maxTicks, AbilityType abilityType) {
        if (slot >= 0 && slot < 3) {
            // Check if ability is on cooldown before starting to charge
            if (ClientAbilityData.getCooldown(slot) > 0) {
                return; // Don't start charging if on cooldown
            }

            isCharging[slot] = true;
            serverTicksCharged[slot] = 0;
            maxChargeTicks[slot] = maxTicks;
            abilityTypes[slot] = abilityType;
        }
    }

    /**
     * Leaves maxChargeTicks and the ability type as they were.
     */
    public static void stopCharging(int slot) {
        if (slot >= 0 && slot < 3) {
            isCharging[slot] = false;
            serverTicksCharged[slot] = 0;
        }
    }

    public static boolean isCharging(int slot) {
        return slot >= 0 && slot < 3 && isCharging[slot];
    }

    /**
     * Clears every slot and sets each type back to INSTANT.
     */
    public static void reset() {
        for (int i = 0; i < 3; i++) {
            isCharging[i] = false;
            serverTicksCharged[i] = 0;
            maxChargeTicks[i] = 0;
            abilityTypes[i] = AbilityType.INSTANT;
        }
    }
}
