package net.MitaDex.PathOfTheDivine.Beyonder.Data;

import net.MitaDex.PathOfTheDivine.Beyonder.Pathway.PathwayType;
import net.MitaDex.PathOfTheDivine.Beyonder.Pathway.SequenceNames;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class BeyonderData implements INBTSerializable<CompoundTag> {

    private boolean isBeyonder = false;
    private String pathway = "none";
    /**
     * A fresh instance is not a Beyonder, with pathway "none" at sequence 10.
     */
    private int sequence = 10;

    // Cache for sequence name to avoid constant recalculation
    private transient String cachedSequenceName = null;

    public boolean isBeyonder() {
        return isBeyonder;
    }

    public void setIsBeyonder(boolean beyonder) {
        // Every setter that changes a field used by the name must call invalidateCache(), or
        // getSequenceName() returns a stale value.
        this.isBeyonder = beyonder;
        invalidateCache();
    }

    public String getPathway() {
        return pathway;
    }

    public PathwayType getPathwayType() {
        return PathwayType.fromId(pathway);
    }

    public void setPathway(String pathway) {
        this.pathway = pathway;
        invalidateCache();
    }

    /**
     * pathwayType is dereferenced, so it must not be null.
     */
    public void setPathway(PathwayType pathwayType) {
        this.pathway = pathwayType.getId();
        invalidateCache();
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
        invalidateCache();
    }

    /**
     * Gets the full sequence name based on pathway and sequence number
     * Cached for performance - only recalculates when data changes
     * @return Formatted sequence name
     */
    public String getSequenceName() {
        if (cachedSequenceName != null) {
            return cachedSequenceName;
        }

        // If getName returns null, nothing is cached and the next call recomputes it.
        cachedSequenceName = SequenceNames.getName(pathway, sequence, isBeyonder);
        return cachedSequenceName;
    }

    /**
     * Invalidates the cached sequence name when data changes
     */
    private void invalidateCache() {
        cachedSequenceName = null;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("IsBeyonder", isBeyonder);
        tag.putString("Pathway", pathway);
        tag.putInt("Sequence", sequence);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Missing keys fall back to the tag getters' defaults, not to the field initializers
        // above. An empty tag therefore loads sequence 0 rather than 10.
        isBeyonder = tag.getBoolean("IsBeyonder");
        pathway = tag.getString("Pathway");
        sequence = tag.getInt("Sequence");
        invalidateCache(); // Invalidate cache when loading from NBT
    }

    /**
     * Copies data from another BeyonderData instance.
     */
    public void copyFrom(BeyonderData source) {
        this.isBeyonder = source.isBeyonder;
        this.pathway = source.pathway;
        this.sequence = source.sequence;
        invalidateCache(); // Invalidate cache when copying data
    }
}
