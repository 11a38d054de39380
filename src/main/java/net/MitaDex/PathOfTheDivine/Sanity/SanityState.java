/*
 * Six named sanity bands, each with a range, a colour-coded display name and a description. The §
 * codes in the display strings are Minecraft formatting codes that set colour and style.
 */
package net.MitaDex.PathOfTheDivine.Sanity;

import net.minecraft.network.chat.Component;

/**
 * Sanity state levels representing the player's mental condition.
 * Calculated from the raw sanity value (0-100).
 */
public enum SanityState {
    /**
     * The min and max values here are only read through the getters; SanityData.getState() uses
     * its own cutoffs, so 75–79 is reported as DISTURBED there.
     */
    STABLE(75, 100, "§aStable", "Your mind is clear"),
    DISTURBED(60, 74, "§eDisturbed", "Whispers echo in your mind..."),
    UNSTABLE(40, 59, "§6Unstable", "Reality begins to blur"),
    BREAKING(20, 39, "§cBreaking", "The world distorts around you"),
    CRITICAL(1, 19, "§4Critical", "Madness claws at your sanity"),
    /**
     * The only band that blocks abilities in SanityEffects.canUseAbilities.
     */
    INSANE(0, 0, "§4§lINSANE", "You have lost your mind");

    private final int min;
    private final int max;
    private final String displayName;
    private final String description;

    SanityState(int min, int max, String displayName, String description) {
        this.min = min;
        this.max = max;
        this.displayName = displayName;
        this.description = description;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public Component getDisplayComponent() {
        return Component.literal(displayName);
    }

    public Component getDescriptionComponent() {
        // Prefixes a grey formatting code, so every description shows in grey.
        return Component.literal("§7" + description);
    }
}
