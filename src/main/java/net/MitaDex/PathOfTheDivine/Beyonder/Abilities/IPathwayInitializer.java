package net.MitaDex.PathOfTheDivine.Beyonder.Abilities;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;

/**
 * Interface for initializing pathway-specific abilities.
 * 
 * Each pathway must implement this interface and register itself
 * in AbilityRegistry.
 */
public interface IPathwayInitializer {
    
    /**
     * Initializes all ability slots for this pathway.
     * 
     * @param abilityData The player's ability data (server-side attachment)
     * @param beyonderData The player's beyonder data (contains sequence level)
     * @param preserveSelection Whether to preserve current slot selection and cooldowns
     *                        (true = manual update preserving state, false = fresh initialization)
     */
    void initializeAbilities(PlayerAbilityData abilityData, BeyonderData beyonderData, boolean preserveSelection);
    
    /**
     * Returns the unique pathway identifier.
     * This must match the pathway name used in beyonder data.
     * 
     * Example: "seer"
     */
    String getPathwayId();
}
