/*
 * Decides and applies what happens when a player drinks a Beyonder potion. consumePotion drives
 * the flow: it takes the drink's sanity cost, asks checkConsumption for a weighted random outcome,
 * then hands off to one handler. That handler either sets pathway and sequence, marks the player
 * as a monster with timed effects, or kills them. Chances depend on whether the player is already
 * a Beyonder and whether the potion's pathway matches theirs, with luck adjusting the success
 * share. getConsumptionInfo repeats the same base rates to build a display summary without
 * rolling.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Potions;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Capability.MonsterStateData;
import net.MitaDex.PathOfTheDivine.Luck.LuckData;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Sanity.SanityHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Determines consumption success/failure based on beyonder state and pathway
 */
public class PathwayChecker {
    
    /**
     * Check what happens when a player consumes a potion
     */
    public static ConsumptionResult checkConsumption(Player player, String potionPathway, BeyonderData beyonderData) {
        RandomSource random = player.getRandom();
        
        // Get player's luck
        LuckData luckData = player.getData(ModAttachments.LUCK_DATA);
        
        // Base chances (before luck modification)
        float successRate;
        float monsterizeRate;
        float deathRate;
        
        // Branch order matters: a non-Beyonder is always treated as a first drink whatever the
        // potion's pathway, and only Beyonders have their pathway compared, case-insensitively.
        if (!beyonderData.isBeyonder()) {
            // SCENARIO 1: First potion (not a beyonder yet)
            // 70% success, 20% monsterize, 10% death
            successRate = 0.70f;
            monsterizeRate = 0.20f;
            deathRate = 0.10f;
            
        } else if (beyonderData.getPathway().equalsIgnoreCase(potionPathway)) {
            // SCENARIO 2: Same pathway advancement
            // 80% success, 15% monsterize, 5% death
            successRate = 0.80f;
            monsterizeRate = 0.15f;
            deathRate = 0.05f;
            
        } else {
            // SCENARIO 3: Different pathway (VERY DANGEROUS)
            // 5% success, 45% monsterize, 50% death
            successRate = 0.05f;
            monsterizeRate = 0.45f;
            deathRate = 0.50f;
        }
        
        // Apply luck to success rate
        successRate = luckData.getSuccessChance(successRate);
        
        // Adjust other rates proportionally based on luck
        float remainingRate = 1.0f - successRate;
        // The two failure rates are rescaled by one ratio so they fill exactly what luck left
        // after success and keep their relative weight. Example: a first potion where luck lifts
        // success to 0.80 leaves 0.20 against an original 0.30, ratio 2/3, giving monsterize 0.133
        // and death 0.067.
        float originalRemaining = monsterizeRate + deathRate;
        
        // Guards the division; with the constants above the sum is always above zero (0.30, 0.20
        // or 0.95).
        if (originalRemaining > 0) {
            float ratio = remainingRate / originalRemaining;
            monsterizeRate *= ratio;
            deathRate *= ratio;
        }
        
        // Roll the dice
        float roll = random.nextFloat();
        
        // The roll in [0,1) is tested against cumulative bands. With rates 0.70, 0.20 and 0.10, a
        // roll of 0.75 monsterizes and 0.95 kills, since death takes everything past the first two
        // bands.
        if (roll < successRate) {
            return ConsumptionResult.SUCCESS;
        } else if (roll < successRate + monsterizeRate) {
            return ConsumptionResult.MONSTERIZE;
        } else {
            return ConsumptionResult.INSTANT_DEATH;
        }
    }
    
    /**
     * Handle the result of consuming a potion
     */
    public static ConsumptionResult consumePotion(ServerPlayer player, String potionPathway, int potionSequence) {
        PathOfTheDivineMod.LOGGER.info("=== POTION CONSUMPTION START ===");
        PathOfTheDivineMod.LOGGER.info("Player: {}, Pathway: {}, Sequence: {}", 
            player.getName().getString(), potionPathway, potionSequence);
        
        // The attachment is read once and passed on, so the scenario check and the chosen handler
        // work on the same object.
        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        
        // Reduce sanity when drinking potion
        PathOfTheDivineMod.LOGGER.info("Reducing sanity by {}", SanityHelper.COST_DRINK_POTION);
        // Sanity is paid before the outcome is decided, so every drink costs it, including ones
        // that end in death.
        SanityHelper.reduceSanity(player, SanityHelper.COST_DRINK_POTION, "Drinking Potion");
        
        // Check consumption result
        ConsumptionResult result = checkConsumption(player, potionPathway, beyonderData);
        
        PathOfTheDivineMod.LOGGER.info("Consumption result: {}", result);
        
        // Apply the result
        switch (result) {
            case SUCCESS:
                handleSuccess(player, beyonderData, potionPathway, potionSequence);
                break;
                
            case MONSTERIZE:
                handleMonsterization(player, beyonderData);
                break;
                
            case INSTANT_DEATH:
                handleDeath(player, beyonderData);
                break;
        }
        
        PathOfTheDivineMod.LOGGER.info("=== POTION CONSUMPTION END ===");
        // Returns the result that was just applied, letting the caller tell which handler ran.
        return result;
    }
    
    /**
     * Handle successful consumption
     */
    private static void handleSuccess(ServerPlayer player, BeyonderData beyonderData, String pathway, int sequence) {
        // A first drink sets the Beyonder flag along with pathway and sequence; getSequenceName is
        // read after the setters so the message names the new sequence.
        if (!beyonderData.isBeyonder()) {
            // First time becoming a beyonder
            beyonderData.setIsBeyonder(true);
            beyonderData.setPathway(pathway);
            beyonderData.setSequence(sequence);
            
            player.displayClientMessage(Component.literal("§6§l✦ You have become a " + beyonderData.getSequenceName() + "! ✦"), false);
            // A null player argument plays the sound for everyone nearby, the drinker included.
            player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 1.0f);
            
        } else {
            // Advancement within same pathway
            int oldSequence = beyonderData.getSequence();
            // Any success by an existing Beyonder lands here, including the rare wrong-pathway
            // success, and both pathway and sequence are overwritten with the potion's values.
            beyonderData.setPathway(pathway);
            beyonderData.setSequence(sequence);
            
            player.displayClientMessage(Component.literal("§6§l✦ Advanced to " + beyonderData.getSequenceName() + "! ✦"), false);
            // Same level-up sound as a first drink, at a higher pitch.
            player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 1.2f);
        }
    }
    
    /**
     * Handle monsterization
     */
    private static void handleMonsterization(ServerPlayer player, BeyonderData beyonderData) {
        // Get monster data and activate monster state
        SanityHelper.reduceSanity(player, 30, "Monsterization");
        
        // Monsterization has just taken 30 sanity on top of the drink cost paid in consumePotion;
        // the monster flag is then stored on the player's monster-state attachment.
        MonsterStateData monsterData = player.getData(ModAttachments.MONSTER_STATE);
        monsterData.setMonster(true);
        
        player.displayClientMessage(Component.literal("§4§l§n✦ YOU HAVE LOST CONTROL! ✦"), false);
        player.displayClientMessage(Component.literal("§c§oThe potion overwhelms you... you become a monster!"), false);
        
        // Apply horrific effects (temporary, 30 seconds)
        player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 600, 2));
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 600, 0));
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 600, 3));
        
        // Sound effects
        player.level().playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM,
                SoundSource.PLAYERS, 1.5f, 0.5f);
        
        // Particle effects
        if (player.level() instanceof ServerLevel serverLevel) {
            // Fifty soul-fire flames at body height, spread 0.5 sideways and 1.0 vertically;
            // sendParticles exists only on the server-side level, hence the type check.
            serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    player.getX(), player.getY() + 1, player.getZ(),
                    50, 0.5, 1.0, 0.5, 0.2);
        }
    }
    
    /**
     * Handle instant death
     */
    private static void handleDeath(ServerPlayer player, BeyonderData beyonderData) {
        player.displayClientMessage(Component.literal("§4§l§k§n✦ AAAAAAAAAAAAA ✦"), false);
        player.displayClientMessage(Component.literal("§4§lThe potion tears your body and soul apart!"), false);
        
        // Dramatic death effects
        if (player.level() instanceof ServerLevel serverLevel) {
            // Particles and sound are sent before the kill so they appear where the player stood:
            // a small burst of 10 explosions, then a wider cloud of 100 souls.
            serverLevel.sendParticles(ParticleTypes.EXPLOSION,
                    player.getX(), player.getY() + 1, player.getZ(),
                    10, 0.5, 0.5, 0.5, 0);
            
            serverLevel.sendParticles(ParticleTypes.SOUL,
                    player.getX(), player.getY() + 1, player.getZ(),
                    100, 1.0, 1.0, 1.0, 0.3);
        }
        
        // Played to everyone nearby at low pitch; the kill comes last, after messages, particles
        // and sound.
        player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_DEATH,
                SoundSource.PLAYERS, 2.0f, 0.5f);
        
        // Kill the player
        player.kill();
    }
    
    /**
     * Get consumption info for display
     */
    public static PotionConsumptionInfo getConsumptionInfo(Player player, String potionPathway) {
        // Mirrors the branch order and base success rates of checkConsumption without rolling; the
        // two must change together or the display will disagree with the real odds.
        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        LuckData luckData = player.getData(ModAttachments.LUCK_DATA);
        
        float baseSuccess;
        String scenario;
        
        if (!beyonderData.isBeyonder()) {
            baseSuccess = 0.70f;
            scenario = "First Potion";
        } else if (beyonderData.getPathway().equalsIgnoreCase(potionPathway)) {
            baseSuccess = 0.80f;
            scenario = "Same Pathway";
        } else {
            baseSuccess = 0.05f;
            scenario = "§c§lWrong Pathway!";
        }
        
        // Uses the same luck adjustment that checkConsumption applies to its success rate.
        float actualSuccess = luckData.getSuccessChance(baseSuccess);
        
        return new PotionConsumptionInfo(scenario, baseSuccess, actualSuccess, luckData.get());
    }
    
    /**
     * Class to hold consumption information for display
     */
    public static class PotionConsumptionInfo {
        /**
         * Scenario text may carry formatting codes, as the wrong-pathway label does.
         */
        public final String scenario;
        /**
         * Rates are fractions from 0 to 1; the getters below turn them into percent strings.
         */
        public final float baseSuccessRate;
        public final float actualSuccessRate;
        public final int playerLuck;
        
        public PotionConsumptionInfo(String scenario, float baseRate, float actualRate, int luck) {
            this.scenario = scenario;
            this.baseSuccessRate = baseRate;
            this.actualSuccessRate = actualRate;
            this.playerLuck = luck;
        }
        
        public String getSuccessPercentage() {
            // One decimal place, so 0.7 becomes 70.0%.
            return String.format("%.1f%%", actualSuccessRate * 100);
        }
        
        public String getBasePercentage() {
            return String.format("%.1f%%", baseSuccessRate * 100);
        }
        
        public String getLuckModifier() {
            // Difference in percentage points: base 0.70 and actual 0.75 give a green +5.0%; a
            // negative difference keeps its own minus sign and shows red, and only an exact zero
            // shows gray 0.0%.
            float diff = (actualSuccessRate - baseSuccessRate) * 100;
            if (diff > 0) {
                return String.format("§a+%.1f%%", diff);
            } else if (diff < 0) {
                return String.format("§c%.1f%%", diff);
            } else {
                return "§70.0%";
            }
        }
    }
}
