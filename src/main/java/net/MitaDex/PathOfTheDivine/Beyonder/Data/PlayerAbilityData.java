/*
 * Holds one player's ability setup: owned ability groups by id, an ordered list of presets with an
 * active index, per-ability cooldown countdowns, per-slot charge and toggle states, a clamped
 * mental stability value and an initialized flag. Slots 0, 1 and 2 map to a preset's Z, X and C
 * group ids. Loading from NBT and copyFrom only update groups and presets already present, so
 * those must be added before either is called for their saved values to apply.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class PlayerAbilityData implements INBTSerializable<CompoundTag> {
    /**
     * Keyed by group id; adding a group whose id is already present replaces the earlier one.
     */
    private final Map<String, AbilityGroup> ownedGroups = new HashMap<>();
    private final List<AbilityPreset> presets = new ArrayList<>();
    private int activePresetIndex = 0;
    /**
     * Remaining ticks per ability id; tickCooldowns removes entries that reach zero, so a missing
     * entry means the ability is ready.
     */
    private final Map<String, Integer> cooldowns = new HashMap<>();
    private boolean initialized = false;

    // Charge tracking for charge-type abilities
    // Key is slot (0=Z, 1=X, 2=C)
    private final Map<Integer, AbilityChargeState> chargingStates = new HashMap<>();

    // Mental stability (1.0 = stable, 0.0 = perfect interruption)
    private float mentalStability = 1.0f;

    public void addGroup(AbilityGroup group) {
        ownedGroups.put(group.getId(), group);
    }

    public AbilityGroup getGroup(String groupId) {
        return ownedGroups.get(groupId);
    }

    public Map<String, AbilityGroup> getOwnedGroups() {
        return ownedGroups;
    }

    public void addPreset(AbilityPreset preset) {
        presets.add(preset);
    }

    public AbilityPreset getActivePreset() {
        // With no presets this returns null, which makes getSlotGroup return null and
        // saveSlotSelection do nothing.
        if (presets.isEmpty()) {
            return null;
        }
        return presets.get(activePresetIndex);
    }

    public void setActivePresetIndex(int index) {
        // Out-of-range indexes are ignored; with three presets, index 3 or -1 keeps the current
        // one.
        if (index >= 0 && index < presets.size()) {
            activePresetIndex = index;
        }
    }

    public int getActivePresetIndex() {
        return activePresetIndex;
    }

    public List<AbilityPreset> getPresets() {
        return presets;
    }

    public AbilityGroup getSlotGroup(int slot) {
        AbilityPreset preset = getActivePreset();
        if (preset == null) {
            return null;
        }

        // Any slot other than 0, 1 or 2 yields no group id and therefore a null result.
        String groupId = switch (slot) {
            case 0 -> preset.getSlotZGroupId();
            case 1 -> preset.getSlotXGroupId();
            case 2 -> preset.getSlotCGroupId();
            default -> null;
        };

        if (groupId == null) {
            return null;
        }

        // Group objects are shared between presets, so this writes the active preset's remembered
        // selection into the group itself; the group's selected index reflects whichever preset
        // was resolved last.
        AbilityGroup group = ownedGroups.get(groupId);
        if (group != null) {
            int slotSelection = preset.getSlotSelection(slot);
            // A stored selection outside the group, such as -1 or 5 for a three-ability group,
            // leaves the group's current selection unchanged.
            if (slotSelection >= 0 && slotSelection < group.size()) {
                group.setSelectedIndex(slotSelection);
            }
        }

        return group;
    }

    public void saveSlotSelection(int slot, int selectionIndex) {
        AbilityPreset preset = getActivePreset();
        if (preset != null) {
            preset.setSlotSelection(slot, selectionIndex);
        }
    }

    public void setCooldown(String abilityId, int ticks) {
        cooldowns.put(abilityId, ticks);
    }

    public int getCooldown(String abilityId) {
        // Abilities with no entry report 0, meaning not on cooldown.
        return cooldowns.getOrDefault(abilityId, 0);
    }

    public boolean isOnCooldown(String abilityId) {
        return getCooldown(abilityId) > 0;
    }

    public void tickCooldowns() {
        // Decrements every entry in place and drops those at or below zero in the same pass; a
        // cooldown set to 1 is gone after one tick, and one set to 0 is removed on the next tick.
        cooldowns.entrySet().removeIf(entry -> {
            entry.setValue(entry.getValue() - 1);
            return entry.getValue() <= 0;
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    // Charge state management
    public AbilityChargeState getChargeState(int slot) {
        return chargingStates.get(slot);
    }

    public void setChargeState(int slot, AbilityChargeState state) {
        chargingStates.put(slot, state);
    }

    public void clearChargeState(int slot) {
        chargingStates.remove(slot);
    }

    public boolean isCharging(int slot) {
        AbilityChargeState state = chargingStates.get(slot);
        // A slot with no state, or whose state has stopped charging, counts as not charging.
        return state != null && state.isCharging();
    }

    public boolean isChargingAny() {
        return chargingStates.values().stream().anyMatch(AbilityChargeState::isCharging);
    }

    public void clearAllCharges() {
        chargingStates.clear();
    }

    // Mental stability management
    public float getMentalStability() {
        return mentalStability;
    }

    public void setMentalStability(float stability) {
        // Clamps into 0 to 1: setting 1.3 stores 1.0 and -0.2 stores 0.0.
        this.mentalStability = Math.max(0.0f, Math.min(1.0f, stability));
    }

    /**
     * Adjust mental stability by a delta amount
     * Positive values increase stability, negative decrease
     * @param delta Amount to change stability
     */
    public void adjustMentalStability(float delta) {
        setMentalStability(this.mentalStability + delta);
    }

    /**
     * Get the chance of being interrupted when using abilities
     * @return Interruption chance (1.0 = always interrupted, 0.0 = never interrupted)
     */
    public float getInterruptChance() {
        // Complement of stability, so stability 0.75 gives a 0.25 chance.
        return 1.0f - mentalStability;
    }

    /**
     * Natural stability recovery over time
     */
    public void tickMentalStability() {
        // The clamp in setMentalStability caps recovery at 1.0, so 0.9995 becomes exactly 1.0
        // instead of overshooting.
        if (mentalStability < 1.0f) {
            // Slow natural recovery (1000 ticks to fully recover from 0)
            adjustMentalStability(0.001f);
        }
    }

    // Toggle state management
    private final Map<Integer, AbilityToggleState> toggleStates = new HashMap<>();

    public AbilityToggleState getToggleState(int slot) {
        return toggleStates.get(slot);
    }

    public void setToggleState(int slot, AbilityToggleState state) {
        toggleStates.put(slot, state);
    }

    public void clearToggleState(int slot) {
        toggleStates.remove(slot);
    }

    public boolean isToggleActive(int slot) {
        AbilityToggleState state = toggleStates.get(slot);
        // A slot with no state, or whose toggle is switched off, counts as inactive.
        return state != null && state.isActive();
    }

    public boolean hasAnyToggleActive() {
        return toggleStates.values().stream().anyMatch(AbilityToggleState::isActive);
    }

    public void clearAllToggles() {
        toggleStates.clear();
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        // Only the preset index, initialized flag, stability, group selections and preset slot
        // data are written; cooldowns, charge states and toggle states are not saved.
        CompoundTag tag = new CompoundTag();
        tag.putInt("ActivePreset", activePresetIndex);
        tag.putBoolean("Initialized", initialized);
        tag.putFloat("MentalStability", mentalStability);

        // Save group selections
        CompoundTag groupsTag = new CompoundTag();
        for (Map.Entry<String, AbilityGroup> entry : ownedGroups.entrySet()) {
            // Stores just each group's selected index keyed by group id; the group's abilities
            // themselves are not written.
            groupsTag.putInt(entry.getKey(), entry.getValue().getSelectedIndex());
        }
        tag.put("GroupSelections", groupsTag);

        // Save presets
        ListTag presetsTag = new ListTag();
        for (AbilityPreset preset : presets) {
            CompoundTag presetTag = new CompoundTag();
            presetTag.putString("Id", preset.getId());
            // Null slot group ids are not written, so on load that slot keeps whatever the
            // existing preset already holds.
            if (preset.getSlotZGroupId() != null) presetTag.putString("Z", preset.getSlotZGroupId());
            if (preset.getSlotXGroupId() != null) presetTag.putString("X", preset.getSlotXGroupId());
            if (preset.getSlotCGroupId() != null) presetTag.putString("C", preset.getSlotCGroupId());
            presetTag.putInt("Z_Selection", preset.getSlotSelection(0));
            presetTag.putInt("X_Selection", preset.getSlotSelection(1));
            presetTag.putInt("C_Selection", preset.getSlotSelection(2));
            presetsTag.add(presetTag);
        }
        tag.put("Presets", presetsTag);

        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        activePresetIndex = tag.getInt("ActivePreset");
        initialized = tag.getBoolean("Initialized");
        // A tag without this key loads as 1.0, fully stable, rather than getFloat's default of 0,
        // which would mean an interruption chance of 1.0.
        mentalStability = tag.contains("MentalStability") ? tag.getFloat("MentalStability") : 1.0f;

        // Load group selections
        CompoundTag groupsTag = tag.getCompound("GroupSelections");
        for (String key : groupsTag.getAllKeys()) {
            // Selections for groups not currently owned are skipped, so groups must be added
            // before loading.
            AbilityGroup group = ownedGroups.get(key);
            if (group != null) {
                group.setSelectedIndex(groupsTag.getInt(key));
            }
        }

        // Load presets
        ListTag presetsTag = tag.getList("Presets", Tag.TAG_COMPOUND);
        for (int i = 0; i < presetsTag.size(); i++) {
            CompoundTag presetTag = presetsTag.getCompound(i);
            String id = presetTag.getString("Id");

            // Saved presets are matched by id, not position; saved entries with no matching preset
            // are dropped, and presets absent from the tag keep their current slots.
            for (AbilityPreset preset : presets) {
                if (preset.getId().equals(id)) {
                    if (presetTag.contains("Z")) preset.setSlotZGroupId(presetTag.getString("Z"));
                    if (presetTag.contains("X")) preset.setSlotXGroupId(presetTag.getString("X"));
                    if (presetTag.contains("C")) preset.setSlotCGroupId(presetTag.getString("C"));
                    if (presetTag.contains("Z_Selection")) preset.setSlotSelection(0, presetTag.getInt("Z_Selection"));
                    if (presetTag.contains("X_Selection")) preset.setSlotSelection(1, presetTag.getInt("X_Selection"));
                    if (presetTag.contains("C_Selection")) preset.setSlotSelection(2, presetTag.getInt("C_Selection"));
                    break;
                }
            }
        }
    }

    /**
     * Copies data from another PlayerAbilityData instance.
     */
    public void copyFrom(PlayerAbilityData source) {
        // Cooldowns, charge states, toggle states and group selected indexes are not copied.
        this.activePresetIndex = source.activePresetIndex;
        this.initialized = source.initialized;
        this.mentalStability = source.mentalStability;

        // Copy presets
        for (int i = 0; i < Math.min(this.presets.size(), source.presets.size()); i++) {
            AbilityPreset myPreset = this.presets.get(i);
            AbilityPreset sourcePreset = source.presets.get(i);

            myPreset.setSlotZGroupId(sourcePreset.getSlotZGroupId());
            myPreset.setSlotXGroupId(sourcePreset.getSlotXGroupId());
            myPreset.setSlotCGroupId(sourcePreset.getSlotCGroupId());
            myPreset.setSlotSelection(0, sourcePreset.getSlotSelection(0));
            myPreset.setSlotSelection(1, sourcePreset.getSlotSelection(1));
            myPreset.setSlotSelection(2, sourcePreset.getSlotSelection(2));
        }
    }
}
