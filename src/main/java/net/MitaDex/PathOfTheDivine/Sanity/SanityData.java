/*
 * Per-player sanity value, kept between 0 and 100 and saved to NBT under a single key. Every
 * change goes through set(), which clamps the value. getState() maps the value onto the
 * SanityState bands that drive effects and whether abilities may be used.
 */
package net.MitaDex.PathOfTheDivine.Sanity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * Sanity data storage (0-100 scale)
 * Higher is better - at 0 the player goes insane
 */
public class SanityData implements INBTSerializable<CompoundTag> {

    /**
     * Players start at full sanity.
     */
    private int sanity = 100;
    private static final int MAX_SANITY = 100;
    private static final int MIN_SANITY = 0;

    public int get() {
        return sanity;
    }

    public int getMax() {
        return MAX_SANITY;
    }

    public void set(int value) {
        // Clamps into range, so set(130) stores 100 and set(-5) stores 0.
        this.sanity = Math.max(MIN_SANITY, Math.min(value, MAX_SANITY));
    }

    public void add(int amount) {
        set(this.sanity + amount);
    }

    public void subtract(int amount) {
        set(this.sanity - amount);
    }

    /**
     * Try to consume sanity for ability usage.
     * Returns false if not enough sanity.
     */
    public boolean consume(int amount) {
        // Exact payment is allowed: with 10 sanity, consume(10) leaves 0 and returns true, while
        // consume(11) returns false and changes nothing.
        if (this.sanity >= amount) {
            subtract(amount);
            return true;
        }
        return false;
    }

    /**
     * Get current sanity state based on sanity level
     */
    public SanityState getState() {
        // These cutoffs alone decide the state; the min and max values stored on each SanityState
        // are not read here. Example: 78 yields DISTURBED, and only exactly 0 yields INSANE.
        if (sanity >= 80) {
            return SanityState.STABLE;
        } else if (sanity >= 60) {
            return SanityState.DISTURBED;
        } else if (sanity >= 40) {
            return SanityState.UNSTABLE;
        } else if (sanity >= 20) {
            return SanityState.BREAKING;
        } else if (sanity > 0) {
            return SanityState.CRITICAL;
        } else {
            return SanityState.INSANE;
        }
    }

    /**
     * Restores sanity after sleeping
     */
    public void restoreFromSleep() {
        add(5); // Recover 5 sanity when sleeping
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Sanity", sanity);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // A tag without the "Sanity" key reads as 0, which getState() reports as INSANE.
        this.sanity = tag.getInt("Sanity");

        // Safety clamp
        if (this.sanity > MAX_SANITY)
            this.sanity = MAX_SANITY;
        if (this.sanity < MIN_SANITY)
            this.sanity = MIN_SANITY;
    }

    public void copyFrom(SanityData source) {
        this.sanity = source.sanity;
    }
}
