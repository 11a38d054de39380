/*
 * Ties each deity to a display name and a primary offering item, and maps an offered item back to
 * its deity by scanning every constant in declaration order. Any item that matches no offering
 * resolves to NONE.
 */
package net.MitaDex.PathOfTheDivine.Ritual;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum Deity {
    EVERNIGHT_GODDESS("Evernight Goddess", Items.OBSIDIAN),
    LORD_OF_STORMS("Lord of Storms", Items.LIGHTNING_ROD),
    ETERNAL_BLAZING_SUN("Eternal Blazing Sun", Items.BLAZE_POWDER),
    GOD_OF_KNOWLEDGE("God of Knowledge", Items.BOOK),
    MOTHER_GODDESS_OF_DEPRAVITY("Mother Goddess of Depravity", Items.WITHER_ROSE),
    NONE("None", Items.AIR);

    private final String displayName;
    private final net.minecraft.world.item.Item primaryOffering;

    Deity(String displayName, net.minecraft.world.item.Item primaryOffering) {
        this.displayName = displayName;
        this.primaryOffering = primaryOffering;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Item getPrimaryOffering() {
        return primaryOffering;
    }

    /**
     * Items are compared by identity, which works because each item type is a single shared
     * instance. NONE's offering is AIR, so an empty offering reaches NONE through the loop as well
     * as through the fallback.
     */
    public static Deity fromOffering(Item offering) {
        for (Deity deity : values()) {
            if (deity.getPrimaryOffering() == offering) {
                return deity;
            }
        }
        return NONE;
    }
}
