/*
 * Rebuilds the Hunter pathway's ability groups in the player's ability data according to their
 * sequence, where a lower sequence number unlocks more. Sequence 9 and below gets the
 * "hunter_basic" group with two abilities. Sequence 8 and below also gets "provoker_basic" with
 * Provoke. Each group is built from scratch on every call, and its old selected index is carried
 * over only when preserveSelection is set and the index still fits. A default preset is added only
 * when the player has none.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.Skills.Sequence8.ProvokeAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.Skills.Sequence9.HunterLeapAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.Skills.Sequence9.SpiritLanceAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.IPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.minecraft.network.chat.Component;

/**
 * Hunter Pathway Initializer
 *
 * Initializes the abilities and groups for Beyonders following the Hunter path.
 */
public class HunterPathwayInitializer implements IPathwayInitializer {

    /**
     * Both sequence checks can pass in one call, so a sequence-8 player receives both groups; a
     * sequence above 9 receives neither but may still get the default preset.
     */
    @Override
    public void initializeAbilities(PlayerAbilityData abilityData, BeyonderData beyonderData, boolean preserveSelection) {
        int sequence = beyonderData.getSequence();
        if (sequence <= 9) {
            // Remember the current selection before the group is rebuilt
            AbilityGroup existingGroup = abilityData.getGroup("hunter_basic");
            // Zero is the fallback index when there is no previous group or selection is not being
            // preserved.
            int savedSelection = 0;
            if (existingGroup != null && preserveSelection) {
                // The old index must be read before addGroup below stores the new group under the
                // same id.
                savedSelection = existingGroup.getSelectedIndex();
            }
            
            // Create the actual Hunter group
            AbilityGroup hunterGroup = new AbilityGroup("hunter_basic", Component.literal("Hunter Abilities"));
            
            // Add group to data
            abilityData.addGroup(hunterGroup);

            // Add starter abilities
            hunterGroup.addAbility(new HunterLeapAbility());
            hunterGroup.addAbility(new SpiritLanceAbility());

            // Restore selection if valid and preserving
            if (preserveSelection && savedSelection < hunterGroup.size()) {
                hunterGroup.setSelectedIndex(savedSelection);
            }
        }
        if (sequence <= 8) {
            // Remember the current selection before the group is rebuilt (Provoker abilities)
            AbilityGroup existingProvokerGroup = abilityData.getGroup("provoker_basic");
            // Same save-and-restore pattern as the Hunter group, applied to the Provoker group id.
            int savedProvokerSelection = 0;
            if (existingProvokerGroup != null && preserveSelection) {
                savedProvokerSelection = existingProvokerGroup.getSelectedIndex();
            }
            
            AbilityGroup provokerGroup = new AbilityGroup("provoker_basic", Component.literal("Provoker Abilities"));
            abilityData.addGroup(provokerGroup);
            
            provokerGroup.addAbility(new ProvokeAbility());

            // The Provoker group holds one ability, so only a saved index of 0 passes this check.
            if (preserveSelection && savedProvokerSelection < provokerGroup.size()) {
                provokerGroup.setSelectedIndex(savedProvokerSelection);
            }
        }

        // Initialize default preset if empty
        if (abilityData.getPresets().isEmpty()) {
            AbilityPreset defaultPreset = new AbilityPreset("preset_1", Component.literal("Preset 1"));
            abilityData.addPreset(defaultPreset);
            abilityData.setActivePresetIndex(0);
        }
    }

    @Override
    public String getPathwayId() {
        // The lowercase id "hunter" matches the pathway string that HunterPassiveEvents compares
        // against, ignoring case.
        return "hunter";
    }
}
