/*
 * Builds the ability groups a sailor-pathway player has at their sequence, where a lower number
 * unlocks more. A sequence of 9 or below adds the sailor group, and 8 or below also adds the Folk
 * of Rage group. A first preset is created if the player has none.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sailor;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.IPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sailor.Skills.Sequence8.RagingBlowAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sailor.Skills.Sequence9.StormCallAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.minecraft.network.chat.Component;

public class SailorPathwayInitializer implements IPathwayInitializer {

    @Override
    public void initializeAbilities(PlayerAbilityData abilityData, BeyonderData beyonderData, boolean preserveSelection) {
        int sequence = beyonderData.getSequence();

        // Any sequence of 9 or lower passes, so a sequence 8 player gets both groups.
        if (sequence <= 9) {
            AbilityGroup existingGroup = abilityData.getGroup("sailor_basic");
            // The old selection is read from the group already stored under the same id, before
            // the new group is added.
            int savedSelection = 0;

            if (existingGroup != null && preserveSelection) {
                savedSelection = existingGroup.getSelectedIndex();
            }

            AbilityGroup sailorGroup = new AbilityGroup("sailor_basic", Component.literal("Sailor Abilities"));

            abilityData.addGroup(sailorGroup);

            sailorGroup.addAbility(new StormCallAbility());

            // The index is restored only if it still fits: with one ability the size is 1, so only
            // a saved 0 is kept.
            if (preserveSelection && savedSelection < sailorGroup.size()) {
                sailorGroup.setSelectedIndex(savedSelection);
            }
        }

        // Folk of Rage (Sequence 8 and below)
        if (sequence <= 8) {
            // Unlike the sailor group, this group does not carry over a previous selection.
            AbilityGroup folkOfRageGroup = new AbilityGroup("folk_of_rage_basic",
                    Component.literal("Folk of Rage Abilities"));
            folkOfRageGroup.addAbility(new RagingBlowAbility());
            abilityData.addGroup(folkOfRageGroup);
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
        // Identifier string for this pathway.
        return "sailor";
    }
}
