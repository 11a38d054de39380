/*
 * Stores whether an entity is in a monster state and for how many ticks, and serializes both to
 * NBT under "IsMonster" and "MonsterTicks". copyFrom carries both values over from another
 * instance.
 */
package net.MitaDex.PathOfTheDivine.Capability;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class MonsterStateData implements INBTSerializable<CompoundTag> {
    private boolean isMonster = false;
    private int monsterTicks = 0;

    public boolean isMonster() {
        return isMonster;
    }

    public void setMonster(boolean monster) {
        this.isMonster = monster;
        // Entering the monster state restarts the counter at 0, but leaving it keeps the last
        // count.
        if (monster) {
            this.monsterTicks = 0;
        }
    }

    public int getMonsterTicks() {
        return monsterTicks;
    }

    /**
     * Has no upper limit and counts whether or not the monster flag is set.
     */
    public void incrementTicks() {
        this.monsterTicks++;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("IsMonster", isMonster);
        tag.putInt("MonsterTicks", monsterTicks);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Missing keys read as false and 0, which matches a fresh instance.
        this.isMonster = tag.getBoolean("IsMonster");
        this.monsterTicks = tag.getInt("MonsterTicks");
    }

    public void copyFrom(MonsterStateData source) {
        this.isMonster = source.isMonster;
        this.monsterTicks = source.monsterTicks;
    }
}
