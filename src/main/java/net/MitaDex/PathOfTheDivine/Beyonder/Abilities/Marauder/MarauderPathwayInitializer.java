/*
 * Builds a player's Marauder ability groups from their Beyonder sequence, and adds a starting
 * preset if the player has none. Sequence 9 or lower gets the Marauder group of three abilities.
 * Sequence 8 or lower also gets the Swindler group of three. For each group, the selected index is
 * read from the group already stored under the same id, then a new group is built and added. The
 * old index is reapplied only when the caller asks to keep selections and the index still fits.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.IPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence8.CharmAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence8.DisorientAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence8.MentalDisruptionAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence9.ChestSenseAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence9.SuperiorObservationAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence9.TheftAbility;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityPreset;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.minecraft.network.chat.Component;

/**
 * Initializer for Marauder pathway abilities.
 * Sequence 9 grants the Marauder group, Sequence 8 adds the Swindler group.
 */
public class MarauderPathwayInitializer implements IPathwayInitializer {
    
    @Override
    public void initializeAbilities(PlayerAbilityData data, BeyonderData beyonderData, boolean preserveSelection) {
        // Lower sequence numbers pass more checks. Sequence 9 passes only the first block, while
        // sequence 8 passes both and receives both groups.
        int sequence = beyonderData.getSequence();
        
        // Sequence 9 abilities (base abilities)
        if (sequence <= 9) {
            // Preserve existing selection if reinforcing
            AbilityGroup existingGroup = data.getGroup("marauder_basic");
            int preservedIndex = 0;
            if (existingGroup != null && preserveSelection) {
                // The index is read here, before the replacement group is added under the same id,
                // so the player's previous choice is captured first. When there is no stored
                // group, or selections are not kept, it stays 0 and is never applied.
                preservedIndex = existingGroup.getSelectedIndex();
            }
            
            AbilityGroup basicGroup = new AbilityGroup("marauder_basic", Component.literal("Marauder Abilities"));
            data.addGroup(basicGroup);
            
            // Add base Sequence 9 abilities
            basicGroup.addAbility(new ChestSenseAbility());
            basicGroup.addAbility(new SuperiorObservationAbility());
            basicGroup.addAbility(new TheftAbility());
            // Only an index below the new group's size is restored. With three abilities, a saved
            // 2 selects Theft again, while a saved 3 leaves the new group's own selection
            // unchanged.
            if (preserveSelection && preservedIndex < basicGroup.size()) {
                basicGroup.setSelectedIndex(preservedIndex);
            }
        }
        
        // Sequence 8 abilities (mental manipulation)
        if (sequence <= 8) {
            // Preserve existing swindler selection if reinforcing
            AbilityGroup existingSwindlerGroup = data.getGroup("swindler_basic");
            // Same capture-then-rebuild order as the Marauder group, using the "swindler_basic"
            // id.
            int preservedSwindlerIndex = 0;
            if (existingSwindlerGroup != null && preserveSelection) {
                preservedSwindlerIndex = existingSwindlerGroup.getSelectedIndex();
            }
            
            AbilityGroup swindlerGroup = new AbilityGroup("swindler_basic", Component.literal("Swindler Abilities"));
            data.addGroup(swindlerGroup);
            
            // Add Sequence 8 Swindler abilities
            swindlerGroup.addAbility(new CharmAbility());
            swindlerGroup.addAbility(new DisorientAbility());
            swindlerGroup.addAbility(new MentalDisruptionAbility());
            if (preserveSelection && preservedSwindlerIndex < swindlerGroup.size()) {
                swindlerGroup.setSelectedIndex(preservedSwindlerIndex);
            }
        }
        
        // Create default preset if empty
        if (data.getPresets().isEmpty()) {
            AbilityPreset defaultPreset = new AbilityPreset("preset_1", Component.literal("Preset 1"));
            data.addPreset(defaultPreset);
            data.setActivePresetIndex(0);
        }
    }
    
    @Override
    public String getPathwayId() {
        return "marauder";
    }
}
