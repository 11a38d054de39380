/*
 * Rebuilds the Assassin pathway's ability groups for a player from their current sequence. Lower
 * sequence numbers unlock more: sequence 9 or below gets the basic group, and 8 or below also gets
 * the instigator group. Each group is recreated from scratch. The previously selected slot can be
 * carried over when `preserveSelection` is set. A default preset is created only if the player has
 * none.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence8.InstigateAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence8.ReliabilityAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence9.MightyBlowAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence9.ShadowConcealmentAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.IPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.minecraft.network.chat.Component;

public class AssassinPathwayInitializer implements IPathwayInitializer {

    @Override
    public void initializeAbilities(PlayerAbilityData abilityData, BeyonderData beyonderData, boolean preserveSelection) {
        // A sequence above 9 matches neither block below, so only the preset check runs.
        int sequence = beyonderData.getSequence();

        if (sequence <= 9) {
            // The old group's selected index is read before a new group with the same id is added,
            // because the later lookup would no longer see the old object.
            AbilityGroup existingGroup = abilityData.getGroup("assassin_basic");
            int savedSelection = 0;

            if (existingGroup != null && preserveSelection) {
                savedSelection = existingGroup.getSelectedIndex();
            }

            // A fresh group is built on every call instead of reusing the existing one, so its
            // ability list always matches exactly what this sequence grants.
            AbilityGroup assassinGroup = new AbilityGroup(
                "assassin_basic",
                Component.literal("Assassin Abilities")
            );

            abilityData.addGroup(assassinGroup);

            assassinGroup.addAbility(new MightyBlowAbility());
            assassinGroup.addAbility(new ShadowConcealmentAbility());

            // Restores the saved index only when it still points inside the new list; with two
            // abilities, a saved 1 is kept but a saved 3 is dropped, leaving the group's own
            // default.
            if (preserveSelection && savedSelection < assassinGroup.size()) {
                assassinGroup.setSelectedIndex(savedSelection);
            }
        }

        if (sequence <= 8) {
            AbilityGroup existingInstigatorGroup = abilityData.getGroup("instigator_basic");
            int savedInstigatorSelection = 0;

            if (existingInstigatorGroup != null && preserveSelection) {
                savedInstigatorSelection = existingInstigatorGroup.getSelectedIndex();
            }

            AbilityGroup instigatorGroup = new AbilityGroup(
                "instigator_basic",
                Component.literal("Instigator Abilities")
            );

            abilityData.addGroup(instigatorGroup);

            instigatorGroup.addAbility(new InstigateAbility());
            instigatorGroup.addAbility(new ReliabilityAbility());

            if (preserveSelection && savedInstigatorSelection < instigatorGroup.size()) {
                instigatorGroup.setSelectedIndex(savedInstigatorSelection);
            }
        }

        // Runs whatever the sequence, so even a player with no unlocked groups ends up with one
        // active preset at index 0.
        if (abilityData.getPresets().isEmpty()) {
            var defaultPreset = new AbilityPreset(
                "preset_1",
                Component.literal("Preset 1")
            );
            abilityData.addPreset(defaultPreset);
            abilityData.setActivePresetIndex(0);
        }
    }

    @Override
    public String getPathwayId() {
        return "assassin";
    }
}
