/*
 * Holds one player's luck as an integer kept between 0 and 100, starting at 50, and turns it into
 * a tier, a percentage roll or an adjusted success chance. Every write goes through set or is
 * clamped on load, so the value never leaves the range, and it is saved to NBT under the key
 * "Luck".
 */
package net.MitaDex.PathOfTheDivine.Luck;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class LuckData implements INBTSerializable<CompoundTag> {
    private int luck = 50;
    private static final int MAX_LUCK = 100;
    private static final int MIN_LUCK = 0;

    public int get() {
        return luck;
    }

    public int getMax() {
        return MAX_LUCK;
    }

    public void set(int value) {
        // Clamps into [0, 100]; e.g. 95 plus 20 is stored as 100, and a result of -10 is stored as
        // 0.
        luck = Math.max(MIN_LUCK, Math.min(value, MAX_LUCK));
    }

    public void add(int amount) {
        set(luck + amount);
    }

    public void subtract(int amount) {
        set(luck - amount);
    }

    public float getMultiplier() {
        // Gives 0.0 to 1.0; luck 50 gives 0.5.
        return luck / 100.0f;
    }

    public LuckTier getTier() {
        if (luck >= 80) return LuckTier.BLESSED;
        if (luck >= 60) return LuckTier.FORTUNATE;
        if (luck >= 40) return LuckTier.NEUTRAL;
        if (luck >= 20) return LuckTier.UNLUCKY;
        return LuckTier.CURSED;
    }

    /**
     * Passes when a uniform draw in [0, 100) is below luck: at luck 0 it never passes, at 100 it
     * always passes, at 50 about half the time.
     */
    public boolean rollCheck(int difficulty) {
        double roll = Math.random() * 100;
        return roll < luck;
    }

    public float getSuccessChance(float baseSuccessRate) {
        // Luck shifts the rate by at most ±0.3: at 80 the shift is (30/100)*0.6 = 0.18, so a base
        // of 0.5 becomes 0.68; at 0 it becomes 0.2; the result is clamped to [0, 1].
        float luckModifier = (luck - 50) / 100.0f * 0.6f;
        return Math.max(0.0f, Math.min(1.0f, baseSuccessRate + luckModifier));
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Luck", luck);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        // getInt returns 0 for a missing key, so data with no "Luck" entry loads as 0, not the
        // default 50.
        luck = tag.getInt("Luck");
        if (luck > MAX_LUCK) luck = MAX_LUCK;
        if (luck < MIN_LUCK) luck = MIN_LUCK;
    }

    /**
     * Copies only the number; the other instance is not changed.
     */
    public void copyFrom(LuckData oldLuck) {
        this.luck = oldLuck.luck;
    }
}
