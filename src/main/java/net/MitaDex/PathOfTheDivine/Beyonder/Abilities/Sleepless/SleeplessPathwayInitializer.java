/*
 * Builds the Sleepless ability groups for a player from their sequence number, where a lower
 * number unlocks more. Sequence 9 and below get the basic night group, and sequence 8 and below
 * also get the Midnight Poet group. Each group is rebuilt on every call, and the old selected
 * index can be carried over. A default preset is created if the player has none.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.IPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence9.DangerPremonitionAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence8.BraveAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence8.FearAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence8.PacifyAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence9.NightSeeAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.minecraft.network.chat.Component;

/**
 * Sleepless Pathway Initializer
 * Handles ability registration for Sleepless sequences
 */
public class SleeplessPathwayInitializer implements IPathwayInitializer {

    @Override
    public void initializeAbilities(PlayerAbilityData abilityData, BeyonderData beyonderData, boolean preserveSelection) {
        // Both checks use <=, so a sequence-8 player passes both blocks and receives both groups.
        int sequence = beyonderData.getSequence();

        // === SEQUENCE 9 SKILLS ===
        if (sequence <= 9) {
            // Preserve selection if group exists
            AbilityGroup existingGroup = abilityData.getGroup("sleepless_basic");
            int savedIndex = 0;
            // The old index is read before the new group is added, so it comes from the group that
            // existed before this call.
            if (existingGroup != null && preserveSelection) {
                savedIndex = existingGroup.getSelectedIndex();
            }

            AbilityGroup basicGroup = new AbilityGroup("sleepless_basic",
                    Component.literal("Night Abilities"));

            abilityData.addGroup(basicGroup);
            basicGroup.addAbility(new NightSeeAbility());
            basicGroup.addAbility(new DangerPremonitionAbility());

            // The saved index is kept only if it still fits; with two abilities, a saved index of
            // 2 leaves the new group at its default selection.
            if (preserveSelection && savedIndex < basicGroup.size()) {
                basicGroup.setSelectedIndex(savedIndex);
            }
        }

        // === SEQUENCE 8 SKILLS ===
        if (sequence <= 8) {
            // Preserve selection if group exists
            AbilityGroup existingPoetGroup = abilityData.getGroup("midnight_poet_basic");
            int savedPoetIndex = 0;
            if (existingPoetGroup != null && preserveSelection) {
                savedPoetIndex = existingPoetGroup.getSelectedIndex();
            }

            AbilityGroup sequence8Group = new AbilityGroup("midnight_poet_basic",
                    Component.literal("Midnight Poet Abilities"));

            // The group is registered first and filled afterwards, so its size is only meaningful
            // after the addAbility calls below.
            abilityData.addGroup(sequence8Group);
            sequence8Group.addAbility(new FearAbility());
            sequence8Group.addAbility(new BraveAbility());
            sequence8Group.addAbility(new PacifyAbility());

            // This is the same bound check as for the basic group; the Poet group holds three
            // abilities, so indices 0 to 2 survive.
            if (preserveSelection && savedPoetIndex < sequence8Group.size()) {
                sequence8Group.setSelectedIndex(savedPoetIndex);
            }
        }

        // Ensure at least one preset exists
        if (abilityData.getPresets().isEmpty()) {
            // A preset is added only when the list is empty, so presets that already exist are
            // never replaced here.
            AbilityPreset defaultPreset = new AbilityPreset("preset_1",
                    Component.literal("Preset 1"));
            abilityData.addPreset(defaultPreset);
            // Index 0 points at the preset just added, because the list was empty before it.
            abilityData.setActivePresetIndex(0);
        }
    }

    @Override
    public String getPathwayId() {
        // The id matches the lowercase pathway name that the passive handler compares without
        // regard to case.
        return "sleepless";
    }
}
