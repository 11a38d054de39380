/*
 * Per-player ritual record that is saved to NBT and can be copied into another instance. It holds
 * three meters (corruption, mental instability, fatigue), two lifetime counters and the time of
 * the last ritual. The add methods cap a meter at 100 and the remove methods floor it at 0. tick()
 * drains fatigue over time, measured against lastRitualTime.
 */
package net.MitaDex.PathOfTheDivine.Ritual.Data;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * Ritual-related data storage.
 * Tracks corruption, mental instability, and ritual fatigue.
 */
public class RitualData implements INBTSerializable<CompoundTag> {

    /**
     * Corruption, mental instability and fatigue share one convention: add caps the sum at 100 and
     * remove floors the difference at 0. For example, 95 plus 10 gives 100, and 5 minus 10 gives
     * 0.
     */
    private int corruption = 0;
    private int mentalInstability = 0;
    private int ritualFatigue = 0;
    private int failedRitualsCount = 0;
    private int successfulRitualsCount = 0;
    /**
     * tick() compares this value with System.currentTimeMillis(), so callers must store wall-clock
     * milliseconds here for the 3000 ms gap to mean three seconds.
     */
    private long lastRitualTime = 0;

    // Getters and Setters
    public int getCorruption() {
        return corruption;
    }

    public void addCorruption(int amount) {
        // The cap is applied to the sum only, so callers are expected to pass a non-negative
        // amount.
        this.corruption = Math.min(100, this.corruption + amount);
    }

    public void removeCorruption(int amount) {
        this.corruption = Math.max(0, this.corruption - amount);
    }

    public int getMentalInstability() {
        return mentalInstability;
    }

    public void addMentalInstability(int amount) {
        this.mentalInstability = Math.min(100, this.mentalInstability + amount);
    }

    public void removeMentalInstability(int amount) {
        this.mentalInstability = Math.max(0, this.mentalInstability - amount);
    }

    public int getRitualFatigue() {
        return ritualFatigue;
    }

    public void addRitualFatigue(int amount) {
        this.ritualFatigue = Math.min(100, this.ritualFatigue + amount);
    }

    public void removeRitualFatigue(int amount) {
        this.ritualFatigue = Math.max(0, this.ritualFatigue - amount);
    }

    public int getFailedRitualsCount() {
        return failedRitualsCount;
    }

    /**
     * The success and failure counters have no upper bound and no method that lowers them.
     */
    public void incrementFailedRituals() {
        this.failedRitualsCount++;
    }

    public int getSuccessfulRitualsCount() {
        return successfulRitualsCount;
    }

    public void incrementSuccessfulRituals() {
        this.successfulRitualsCount++;
    }

    public long getLastRitualTime() {
        return lastRitualTime;
    }

    public void setLastRitualTime(long time) {
        this.lastRitualTime = time;
    }

    /**
     * Tick for fatigue recovery
     */
    public void tick() {
        // Recover from ritual fatigue once 3 seconds have passed since the last ritual
        if (this.ritualFatigue > 0 && System.currentTimeMillis() - this.lastRitualTime > 3000) {
            // Each qualifying call removes exactly one point, so fatigue 10 needs ten calls once
            // the gap has passed. Every call before the gap passes leaves it unchanged.
            this.ritualFatigue = Math.max(0, this.ritualFatigue - 1);
        }
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        // The key names here must match those read in deserializeNBT, or values are silently lost
        // on reload.
        CompoundTag tag = new CompoundTag();
        tag.putInt("Corruption", corruption);
        tag.putInt("MentalInstability", mentalInstability);
        tag.putInt("RitualFatigue", ritualFatigue);
        tag.putInt("FailedRituals", failedRitualsCount);
        tag.putInt("SuccessfulRituals", successfulRitualsCount);
        tag.putLong("LastRitualTime", lastRitualTime);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Values are loaded as stored, without the 0–100 clamping that the add and remove methods
        // apply.
        this.corruption = tag.getInt("Corruption");
        this.mentalInstability = tag.getInt("MentalInstability");
        this.ritualFatigue = tag.getInt("RitualFatigue");
        this.failedRitualsCount = tag.getInt("FailedRituals");
        this.successfulRitualsCount = tag.getInt("SuccessfulRituals");
        this.lastRitualTime = tag.getLong("LastRitualTime");
    }

    /**
     * Copies all six fields one by one; a new field must be added here as well as in both NBT
     * methods.
     */
    public void copyFrom(RitualData source) {
        this.corruption = source.corruption;
        this.mentalInstability = source.mentalInstability;
        this.ritualFatigue = source.ritualFatigue;
        this.failedRitualsCount = source.failedRitualsCount;
        this.successfulRitualsCount = source.successfulRitualsCount;
        this.lastRitualTime = source.lastRitualTime;
    }
}
