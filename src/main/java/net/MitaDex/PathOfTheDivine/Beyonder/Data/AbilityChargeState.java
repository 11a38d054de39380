package net.MitaDex.PathOfTheDivine.Beyonder.Data;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;

/**
 * State for abilities that use charge mechanics
 * More complex than simple cooldowns - tracks actual hold time
 */
public class AbilityChargeState {

    private final int slot;
    private final Ability ability;
    private int ticksCharged;
    private boolean isCharging;
    private int spiritualitySpent; // Track spirituality consumed while charging

    public AbilityChargeState(int slot, Ability ability) {
        this.slot = slot;
        this.ability = ability;
        this.ticksCharged = 0;
        this.isCharging = false;
        this.spiritualitySpent = 0;
    }

    public int getSlot() {
        return slot;
    }

    public Ability getAbility() {
        return ability;
    }

    public int getTicksCharged() {
        return ticksCharged;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public int getSpiritualitySpent() {
        return spiritualitySpent;
    }

    /**
     * Start charging
     */
    public void startCharging() {
        this.isCharging = true;
        // Restarting discards any earlier progress, so a new charge always starts from zero ticks
        // and zero spirituality.
        this.ticksCharged = 0;
        this.spiritualitySpent = 0;
    }

    /**
     * Increment charge ticks
     */
    public void incrementCharge(int spiritualityCost) {
        // This does not check isCharging, so callers must stop calling it once charging ends or
        // the totals keep growing.
        this.ticksCharged++;
        this.spiritualitySpent += spiritualityCost;
    }

    /**
     * Stop charging (button released or interrupted)
     */
    public void stopCharging() {
        // The tick and spirituality totals are kept so the release handler can still read them.
        // Only reset() or startCharging() clears them.
        this.isCharging = false;
    }

    /**
     * Reset charge state
     */
    public void reset() {
        this.ticksCharged = 0;
        this.isCharging = false;
        this.spiritualitySpent = 0;
    }

    /**
     * Check if has minimum charge to execute ability
     */
    public boolean hasMinimumCharge() {
        return ticksCharged >= ability.getMinChargeTicks();
    }

    /**
     * Check if has maximum charge
     */
    public boolean hasMaximumCharge() {
        return ticksCharged >= ability.getMaxChargeTicks();
    }

    /**
     * Check if over maximum charge (overcharge)
     */
    public boolean isOvercharged() {
        // When the max is 0, hasMaximumCharge() is true at any tick count, but this check never
        // reports overcharge.
        return ability.getMaxChargeTicks() > 0 && ticksCharged > ability.getMaxChargeTicks();
    }

    /**
     * Get charge percentage (0-100)
     */
    public float getChargePercentage() {
        if (ability.getMaxChargeTicks() <= 0) {
            return 0;
        }
        // This is not clamped. For example, 30 ticks against a max of 20 gives 150.
        return (ticksCharged * 100.0f) / ability.getMaxChargeTicks();
    }
}
