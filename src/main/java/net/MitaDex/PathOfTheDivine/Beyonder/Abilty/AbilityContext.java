/*
 * Immutable snapshot of one cast: who cast it, the charge level reached, ticks held against the
 * maximum, and whether charging was interrupted. The charge percentage is computed once in the
 * constructor, while the cost multiplier and level checks read the ChargeLevel passed in, which
 * the constructor does not check against the ticks.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilty;

import net.minecraft.world.entity.player.Player;

public class AbilityContext {
    private final Player player;
    private final ChargeLevel chargeLevel;
    private final int ticksCharged;
    private final int maxChargeTicks;
    private final boolean wasInterrupted;
    private final float chargePercentage;

    public AbilityContext(Player player, ChargeLevel chargeLevel, int ticksCharged,
            int maxChargeTicks, boolean wasInterrupted) {
        this.player = player;
        this.chargeLevel = chargeLevel;
        this.ticksCharged = ticksCharged;
        this.maxChargeTicks = maxChargeTicks;
        this.wasInterrupted = wasInterrupted;
        // For example 30 ticks of 40 gives 75.0; a zero maximum yields 0 instead of dividing by
        // zero, and ticks beyond the maximum give values over 100.
        this.chargePercentage = maxChargeTicks > 0 ? (ticksCharged * 100.0f / maxChargeTicks) : 0.0f;
    }

    // Constructor for instant abilities
    public static AbilityContext instant(Player player) {
        // Uses level NONE and zero ticks, so both the percentage and the cost multiplier are 0.
        return new AbilityContext(player, ChargeLevel.NONE, 0, 0, false);
    }

    public Player getPlayer() {
        return player;
    }

    public ChargeLevel getChargeLevel() {
        return chargeLevel;
    }

    public int getTicksCharged() {
        return ticksCharged;
    }

    public int getMaxChargeTicks() {
        return maxChargeTicks;
    }

    public boolean wasInterrupted() {
        return wasInterrupted;
    }

    public float getChargePercentage() {
        return chargePercentage;
    }

    public float getCostMultiplier() {
        return chargeLevel.getMultiplier();
    }

    public boolean isMinimumCharge() {
        // True for WEAK and every higher level; false only for NONE.
        return chargeLevel.getLevel() >= ChargeLevel.WEAK.getLevel();
    }

    public boolean isOvercharged() {
        // Depends only on the level passed in, not on the computed percentage.
        return chargeLevel == ChargeLevel.OVERCHARGED;
    }
}
