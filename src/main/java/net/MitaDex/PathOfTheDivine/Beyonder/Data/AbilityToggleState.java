/*
 * Tracks one toggle-type ability bound to a slot: whether it is switched on, how many ticks it has
 * run, and how much spirituality those ticks consumed. activate() zeroes both counters, tick()
 * adds to them only while active, and deactivate() leaves the totals readable until the next
 * activate() or reset().
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Data;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;

/**
 * State for abilities that use toggle mechanics
 */
public class AbilityToggleState {

    private final int slot;
    private final Ability ability;
    private boolean isActive;
    private int ticksActive;
    private int totalSpiritualitySpent;

    public AbilityToggleState(int slot, Ability ability) {
        this.slot = slot;
        this.ability = ability;
        this.isActive = false;
        this.ticksActive = 0;
        this.totalSpiritualitySpent = 0;
    }

    public int getSlot() {
        return slot;
    }

    public Ability getAbility() {
        return ability;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getTicksActive() {
        return ticksActive;
    }

    public int getTotalSpiritualitySpent() {
        return totalSpiritualitySpent;
    }

    /**
     * Activate the toggle
     */
    public void activate() {
        this.isActive = true;
        this.ticksActive = 0;
        this.totalSpiritualitySpent = 0;
    }

    /**
     * Deactivate the toggle
     */
    public void deactivate() {
        // Only the flag changes, so ticksActive and totalSpiritualitySpent still describe the run
        // that just ended.
        this.isActive = false;
    }

    /**
     * Tick while active - increment counters and track spirituality consumption
     */
    public void tick(int spiritualityCost) {
        // Ticks arriving while inactive are ignored, so callers may tick a stored state every tick
        // without inflating its totals.
        if (isActive) {
            ticksActive++;
            totalSpiritualitySpent += spiritualityCost;
        }
    }

    /**
     * Reset toggle state completely
     */
    public void reset() {
        this.isActive = false;
        this.ticksActive = 0;
        this.totalSpiritualitySpent = 0;
    }
}
