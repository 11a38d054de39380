/*
 * Lists the three ritual kinds with their display names and base success chances, which
 * RitualCalculator starts from. DEITY_PRAYER starts easiest at 0.25 and BESTOWMENT hardest at
 * 0.05, before any bonuses or penalties.
 */
package net.MitaDex.PathOfTheDivine.Ritual;

public enum RitualType {
    MEDIUMSHIP("Mediumship", 0.15f),
    BESTOWMENT("Bestowment", 0.05f),
    DEITY_PRAYER("Deity Prayer", 0.25f);

    private final String displayName;
    private final float baseSuccessChance;

    RitualType(String displayName, float baseSuccessChance) {
        this.displayName = displayName;
        this.baseSuccessChance = baseSuccessChance;
    }

    public String getDisplayName() {
        return displayName;
    }

    public float getBaseSuccessChance() {
        return baseSuccessChance;
    }
}
