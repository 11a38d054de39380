/*
 * Maps how far a charge has progressed to one of six tiers, each with a numeric rank, a multiplier
 * used for cost and backlash, and a formatting code. fromTicks turns held ticks into a percentage,
 * and fromPercentage picks the tier from fixed bands.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilty;

public enum ChargeLevel {
    /**
     * NONE has multiplier 0, so any cost scaled by it comes out 0.
     */
    NONE(0, 0.0f, ""),
    WEAK(1, 0.5f, "§7"),
    MEDIUM(2, 1.0f, "§e"),
    STRONG(3, 1.5f, "§6"),
    MAXIMUM(4, 2.0f, "§c"),
    OVERCHARGED(5, 3.0f, "§4");

    /**
     * Ranks rise in declaration order, which lets comparisons such as isMinimumCharge use plain
     * integer checks.
     */
    private final int level;
    private final float multiplier;
    private final String colorCode;

    ChargeLevel(int level, float multiplier, String colorCode) {
        this.level = level;
        this.multiplier = multiplier;
        this.colorCode = colorCode;
    }

    public int getLevel() {
        return level;
    }

    public float getMultiplier() {
        return multiplier;
    }

    public String getColorCode() {
        return colorCode;
    }

    public static ChargeLevel fromPercentage(float percentage) {
        // Bands: 0 or less is NONE, under 25 WEAK, under 50 MEDIUM, under 75 STRONG, up to and
        // including 100 MAXIMUM, and above 100 OVERCHARGED; exactly 25 is MEDIUM.
        if (percentage <= 0)
            return NONE;
        if (percentage < 25)
            return WEAK;
        if (percentage < 50)
            return MEDIUM;
        if (percentage < 75)
            return STRONG;
        if (percentage <= 100)
            return MAXIMUM;
        return OVERCHARGED;
    }

    public static ChargeLevel fromTicks(int ticks, int maxChargeTicks) {
        // Guards against dividing by a zero or negative maximum.
        if (maxChargeTicks <= 0)
            return NONE;
        // For example 30 of 40 ticks is 75%, which lands in MAXIMUM; 50 of 40 is 125%, which is
        // OVERCHARGED.
        float percentage = (ticks * 100.0f) / maxChargeTicks;
        return fromPercentage(percentage);
    }
}
