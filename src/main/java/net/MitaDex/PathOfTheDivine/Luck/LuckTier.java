/*
 * Lists five luck bands with inclusive bounds, color-coded names and descriptions. The bounds
 * match the thresholds in LuckData.getTier, but that method does not read them, so changing a band
 * means editing both places.
 */
package net.MitaDex.PathOfTheDivine.Luck;

import net.minecraft.network.chat.Component;

public enum LuckTier {
    BLESSED(80, 100, "§dBlessed", "Fortune smiles upon you"),
    FORTUNATE(60, 79, "§aFortunate", "Things tend to go your way"),
    NEUTRAL(40, 59, "§7Neutral", "Neither lucky nor unlucky"),
    UNLUCKY(20, 39, "§6Unlucky", "Misfortune follows you"),
    CURSED(0, 19, "§cCursed", "Fate has abandoned you");

    private final int min;
    private final int max;
    private final String displayName;
    private final String description;

    LuckTier(int min, int max, String displayName, String description) {
        this.min = min;
        this.max = max;
        this.displayName = displayName;
        this.description = description;
    }

    public int getMin() { return min; }
    public int getMax() { return max; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }

    /**
     * Builds a literal component, so the § color code in the name is shown as color and the text
     * is not translated.
     */
    public Component getDisplayComponent() {
        return Component.literal(displayName);
    }
}
