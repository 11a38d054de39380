/*
 * Builds the apprentice pathway's ability groups for a player from their current sequence number,
 * and makes sure a preset exists. Sequence 9 or lower gets the two-ability apprentice group, and 8
 * or lower also gets the seven-ability trickmaster group, so a sequence-8 player receives both.
 * Only the apprentice group can carry its earlier selected index across a rebuild.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8.BurningAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8.ElectricShockAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8.FlashAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8.FogAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8.FreezingAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8.ObjectManipulationAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8.WindAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence9.DoorOpeningAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence9.MysticPulseAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.IPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.minecraft.network.chat.Component;

public class ApprenticePathwayInitializer implements IPathwayInitializer {

    @Override
    public String getPathwayId() {
        return "apprentice";
    }

    @Override
    public void initializeAbilities(PlayerAbilityData data, BeyonderData beyonderData, boolean preserveSelection) {
        int seq = beyonderData.getSequence();

        if (seq <= 9) {
            AbilityGroup existing = data.getGroup("apprentice_basic");
            // The index is read from any group already registered under this id before the new one
            // is added. With no such group, or with preserveSelection false, it stays 0.
            int oldSelection = 0;
            if (existing != null && preserveSelection) {
                oldSelection = existing.getSelectedIndex();
            }

            AbilityGroup apprenticeGroup = new AbilityGroup("apprentice_basic", Component.literal("Apprentice Abilities"));
            data.addGroup(apprenticeGroup);

            apprenticeGroup.addAbility(new DoorOpeningAbility());
            apprenticeGroup.addAbility(new MysticPulseAbility());
            // The bounds check guards against a stale index. With two abilities, an old index of 1
            // is restored, while an old index of 4 is not applied.
            if (preserveSelection && oldSelection < apprenticeGroup.size()) {
                apprenticeGroup.setSelectedIndex(oldSelection);
            }
        }

        // This check is independent of the one above, so lower sequences collect every group whose
        // threshold they meet.
        if (seq <= 8) {
            AbilityGroup seq8Group = new AbilityGroup("trickmaster_basic", Component.literal("Trickmaster Abilities"));
            data.addGroup(seq8Group);

            seq8Group.addAbility(new BurningAbility());
            seq8Group.addAbility(new ElectricShockAbility());
            seq8Group.addAbility(new FlashAbility());
            seq8Group.addAbility(new FogAbility());
            seq8Group.addAbility(new FreezingAbility());
            seq8Group.addAbility(new ObjectManipulationAbility());
            seq8Group.addAbility(new WindAbility());
        }

        // Default preset
        if (data.getPresets().isEmpty()) {
            AbilityPreset defaultPreset = new AbilityPreset("preset_1", Component.literal("Preset 1"));
            data.addPreset(defaultPreset);
            data.setActivePresetIndex(0);
        }
    }
}
