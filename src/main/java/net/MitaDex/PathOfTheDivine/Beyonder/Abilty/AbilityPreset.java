package net.MitaDex.PathOfTheDivine.Beyonder.Abilty;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * Represents a preset configuration of ability groups for the three slots.
 */
public class AbilityPreset {
    /**
     * Slots are numbered 0, 1 and 2, matching Z, X and C.
     */
    private final String id;
    private final Component name;

    // Which ability group goes in each slot (Z, X, C)
    private String slotZGroupId; // Primary slot
    /**
     * Each group id is null until assigned, and null clears the slot.
     */
    private String slotXGroupId; // Secondary slot
    private String slotCGroupId; // Tertiary slot

    // Track which ability is selected within each group for this preset
    private final Map<Integer, Integer> slotSelections; // slot -> ability index

    public AbilityPreset(String id, Component name) {
        this.id = id;
        this.name = name;
        this.slotSelections = new HashMap<>();

        // Default all slots to index 0
        slotSelections.put(0, 0);
        // All three slots are seeded, so every valid slot starts at index 0.
        slotSelections.put(1, 0);
        slotSelections.put(2, 0);
    }

    /**
     * Sets the ability group ID for a specific slot
     * 
     * @param slot    The slot index (0=Z, 1=X, 2=C)
     * @param groupId The ability group ID to assign, or null to clear
     */
    public void setSlotGroupId(int slot, @Nullable String groupId) {
        switch (slot) {
            case 0 -> setSlotZGroupId(groupId);
            case 1 -> setSlotXGroupId(groupId);
            case 2 -> setSlotCGroupId(groupId);
            // An unknown slot throws here, while setSlotSelection ignores one silently.
            default -> throw new IllegalArgumentException("Invalid slot: " + slot);
        }
    }

    /**
     * Gets the current selected ability index for a slot in this preset
     */
    public int getSlotSelection(int slot) {
        // An unknown slot reads as 0 instead of failing.
        return slotSelections.getOrDefault(slot, 0);
    }

    /**
     * Sets the selected ability index for a slot in this preset
     */
    public void setSlotSelection(int slot, int selectionIndex) {
        // Only slots 0 to 2 are stored. The index is not checked against any group's size.
        if (slot >= 0 && slot <= 2) {
            slotSelections.put(slot, selectionIndex);
        }
    }

    // Getters/Setters
    public String getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    public String getSlotZGroupId() {
        return slotZGroupId;
    }

    public void setSlotZGroupId(String groupId) {
        this.slotZGroupId = groupId;
    }

    public String getSlotXGroupId() {
        return slotXGroupId;
    }

    public void setSlotXGroupId(String groupId) {
        this.slotXGroupId = groupId;
    }

    public String getSlotCGroupId() {
        return slotCGroupId;
    }

    public void setSlotCGroupId(String groupId) {
        this.slotCGroupId = groupId;
    }
}
