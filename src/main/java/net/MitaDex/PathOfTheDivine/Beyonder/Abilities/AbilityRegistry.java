package net.MitaDex.PathOfTheDivine.Beyonder.Abilities;

import java.util.HashMap;
import java.util.Map;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.ApprenticePathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.AssassinPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.HunterPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.MarauderPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sailor.SailorPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.SeerPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.SleeplessPathwayInitializer;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.Ability;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityGroup;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Network.Ability.SyncAbilityDataPacket;
import net.MitaDex.PathOfTheDivine.Network.Data.SyncBeyonderDataPacket;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Static lookup from lowercase pathway id to initializer. The static block fills it the first time
 * the class is used.
 */
public class AbilityRegistry {
    
    // Map of pathway name -> initializer implementation
    private static final Map<String, IPathwayInitializer> PATHWAY_INITIALIZERS = new HashMap<>();
    
    static {
        // Register all pathway initializers here
        // To add a new pathway: create a new IPathwayInitializer and add it here
        registerPathway(new SeerPathwayInitializer());
        registerPathway(new ApprenticePathwayInitializer());
        registerPathway(new SleeplessPathwayInitializer());
        registerPathway(new MarauderPathwayInitializer());
        registerPathway(new AssassinPathwayInitializer());
        registerPathway(new HunterPathwayInitializer());
        registerPathway(new SailorPathwayInitializer());
    }
    
    /**
     * Registers a new pathway initializer.
     * 
     * @param initializer The pathway initializer to register
     */
    public static void registerPathway(IPathwayInitializer initializer) {
        // Keys are lowercased so lookups ignore case. A second initializer with the same id
        // replaces the first, and the log shows the id as given.
        PATHWAY_INITIALIZERS.put(initializer.getPathwayId().toLowerCase(), initializer);
        PathOfTheDivineMod.LOGGER.info("Registered pathway initializer: {}", initializer.getPathwayId());
    }
    
    /**
     * Initializes abilities for a pathway using the registered initializer.
     * 
     * @param pathway The pathway name (e.g., "seer")
     * @param beyonderData The beyonder data instance
     * @param abilityData The ability data instance
     * @param preserveSelection Whether to keep current selection and cooldowns
     */
    private static void initializePathwayAbilities(String pathway, BeyonderData beyonderData, 
                                                   PlayerAbilityData abilityData, boolean preserveSelection) {
        // An unknown pathway only logs a warning and leaves abilities unchanged. Callers still
        // mark the data initialized and sync it.
        IPathwayInitializer initializer = PATHWAY_INITIALIZERS.get(pathway.toLowerCase());
        
        if (initializer != null) {
            initializer.initializeAbilities(abilityData, beyonderData, preserveSelection);
        } else {
            PathOfTheDivineMod.LOGGER.warn("No initializer found for pathway: {}", pathway);
        }
    }
    
    /**
     * Grants abilities for any pathway.
     * 
     * Syncs to the client when given a server player.
     */
    public static void grantPathwayAbilities(Player player, BeyonderData beyonderData, 
                                            PlayerAbilityData abilityData, 
                                            String pathway, int sequence) {
        // Set beyonder data
        beyonderData.setIsBeyonder(true);
        // Pathway and sequence are set before initialization so the initializer reads the new
        // values.
        beyonderData.setPathway(pathway);
        beyonderData.setSequence(sequence);
        
        // Initialize abilities (doesn't preserve existing state)
        initializePathwayAbilities(pathway, beyonderData, abilityData, false);
        
        // Mark as initialized
        abilityData.setInitialized(true);
        
        // Sync to client
        if (player instanceof ServerPlayer serverPlayer) {
            // Packets only go out for a server player. On the client side the data changes locally
            // and the chat messages still show.
            PacketDistributor.sendToPlayer(serverPlayer, new SyncBeyonderDataPacket(true, pathway, sequence));
            syncAbilities(serverPlayer, abilityData);
        }
        
        // Feedback to player
        player.displayClientMessage(Component.literal("§6You have unlocked " + pathway + " abilities!"), false);
        player.displayClientMessage(Component.literal("§7Press §eK §7and click §eManage Abilities §7to assign them."), false);
        
        PathOfTheDivineMod.LOGGER.info("{} unlocked {} pathway at sequence {}", 
            player.getName().getString(), pathway, sequence);
    }
    
    /**
     * Grants Seer abilities at sequence 9.
     */
    public static void grantSeerAbilities(Player player, BeyonderData beyonderData, 
                                         PlayerAbilityData abilityData) {
        // Seer always starts at sequence 9.
        grantPathwayAbilities(player, beyonderData, abilityData, "seer", 9);
    }
    
    /**
     * Reinitializes abilities for a beyonder at any sequence.
     * Preserves existing slot selection and cooldowns where possible.
     * 
     * Server-side only.
     */
    public static void reinitializeAbilities(ServerPlayer player, BeyonderData beyonderData, 
                                            PlayerAbilityData abilityData) {
        // Non-beyonders are skipped entirely, with no sync.
        if (!beyonderData.isBeyonder()) return;
        
        String pathway = beyonderData.getPathway().toLowerCase();
        
        // Initialize abilities (preserves existing state)
        initializePathwayAbilities(pathway, beyonderData, abilityData, true);
        
        // Mark as initialized
        abilityData.setInitialized(true);
        
        // Sync to client
        syncAbilities(player, abilityData);
        
        PathOfTheDivineMod.LOGGER.info("Reinitialized abilities for {} ({} - Sequence {})",
            player.getName().getString(), pathway, beyonderData.getSequence());
    }
    
    /**
     * Upgrades a Beyonder to the next lower sequence in their pathway.
     * 
     * Server-side only.
     */
    public static void advanceSequence(ServerPlayer player, BeyonderData beyonderData, 
                                      PlayerAbilityData abilityData) {
        int currentSequence = beyonderData.getSequence();
        
        // Sequences count down and 0 is the floor; advancing from 9 gives 8.
        if (currentSequence <= 0) {
            player.displayClientMessage(Component.literal("§cYou are already at Sequence 0!"), false);
            return;
        }
        
        int newSequence = currentSequence - 1;
        // The sequence is stored before reinitializing so the initializer unlocks abilities for
        // the new sequence.
        beyonderData.setSequence(newSequence);
        
        // Update abilities (preserves existing slot selection)
        reinitializeAbilities(player, beyonderData, abilityData);
        
        player.displayClientMessage(Component.literal("§6You have advanced to Sequence " + newSequence + "!"), false);
        player.displayClientMessage(Component.literal("§eNew abilities unlocked!"), false);
        
        PathOfTheDivineMod.LOGGER.info("{} advanced to sequence {}", player.getName().getString(), newSequence);
    }
    
    /**
     * Syncs all ability slot data to the client.
     */
    public static void syncAbilities(ServerPlayer player, PlayerAbilityData abilityData) {
        // All three slots are always sent, so the client overwrites any stale slot.
        for (int i = 0; i < 3; i++) {
            AbilityGroup group = abilityData.getSlotGroup(i);
            
            if (group != null && group.getSelectedAbility() != null) {
                Ability selected = group.getSelectedAbility();
                int cooldown = abilityData.getCooldown(selected.getId());
                // The shown index is 1-based: selected index 0 in a group of 4 shows "1/4".
                String indexInfo = (group.getSelectedIndex() + 1) + "/" + group.size();
                
                PacketDistributor.sendToPlayer(player, new SyncAbilityDataPacket(
                    i,
                    selected.getName().getString(),
                    selected.getSpiritualityCost(),
                    cooldown,
                    indexInfo,
                    selected.getAbilityType(),
                    selected.getMaxChargeTicks()
                ));
            } else {
                // Empty slots get an INSTANT placeholder with zero values so the client clears
                // them.
                PacketDistributor.sendToPlayer(player, new SyncAbilityDataPacket(
                    i, "Empty", 0, 0, "", AbilityType.INSTANT, 0
                ));
            }
        }
    }
}
