/*
 * Builds the Seer pathway's ability groups and a default preset inside a player's
 * PlayerAbilityData, based on their current sequence. Sequence 9 or lower gets the divination
 * group with five abilities. Sequence 8 or lower also gets a clown group that starts with no
 * abilities. When preserveSelection is set, each group's previously selected index is read from
 * the existing group before a fresh group with the same id is built and added.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.IPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9.DangerDivinationAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9.DreamDivinationAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9.MineralDivinationAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9.PlayerDivinationAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9.SpiritVisionAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.minecraft.network.chat.Component;

public class SeerPathwayInitializer implements IPathwayInitializer {

    @Override
    public void initializeAbilities(PlayerAbilityData abilityData, BeyonderData beyonderData, boolean preserveSelection) {
        int sequence = beyonderData.getSequence();

        // Sequence 9 - Seer
        if (sequence <= 9) {
            // The old group is read before a new group with this id is added, which is the only
            // chance to capture the selection.
            AbilityGroup existingGroup = abilityData.getGroup("seer_basic");
            int savedSelection = 0;
            if (existingGroup != null && preserveSelection) {
                savedSelection = existingGroup.getSelectedIndex();
            }

            // A new group is built on every call, so the abilities come from this code rather than
            // from saved state.
            AbilityGroup seerGroup = new AbilityGroup("seer_basic",
                    Component.literal("Divination Abilities"));

            abilityData.addGroup(seerGroup);
            seerGroup.addAbility(new MineralDivinationAbility());
            seerGroup.addAbility(new DangerDivinationAbility());
            seerGroup.addAbility(new DreamDivinationAbility());
            seerGroup.addAbility(new PlayerDivinationAbility());
            seerGroup.addAbility(new SpiritVisionAbility());

            // Restore the selection once the abilities are in place
            if (preserveSelection && savedSelection < seerGroup.size()) {
                seerGroup.setSelectedIndex(savedSelection);
            }
        }

        // Sequence 8 - Clown
        if (sequence <= 8) {
            AbilityGroup existingClownGroup = abilityData.getGroup("clown_basic");
            int savedClownSelection = 0;
            if (existingClownGroup != null && preserveSelection) {
                savedClownSelection = existingClownGroup.getSelectedIndex();
            }

            AbilityGroup clownGroup = new AbilityGroup("clown_basic",
                    Component.literal("Clown Abilities"));

            if (preserveSelection && savedClownSelection < clownGroup.size()) {
                clownGroup.setSelectedIndex(savedClownSelection);
            }

            abilityData.addGroup(clownGroup);
            // NO añadir habilidades todavía
        }

        // Initialize default preset
        if (abilityData.getPresets().isEmpty()) {
            AbilityPreset defaultPreset = new AbilityPreset("preset_1",
                    Component.literal("Preset 1"));
            abilityData.addPreset(defaultPreset);
            abilityData.setActivePresetIndex(0);
        }
    }

    @Override
    public String getPathwayId() {
        return "seer";
    }
}
