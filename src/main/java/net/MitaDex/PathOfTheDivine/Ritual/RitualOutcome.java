/*
 * Applies a resolved ritual's result to a server-side player. On success it counts the ritual,
 * grants a reward chosen by ritual kind and deity, and plays a chime. On failure it counts the
 * failure, rolls a severity whose range depends on the ritual kind, and applies every consequence
 * tier up to that severity. Both paths update RitualData counters and draw all random values from
 * one shared Random.
 */
package net.MitaDex.PathOfTheDivine.Ritual;

import java.util.Random;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class RitualOutcome {
    private static final Random RANDOM = new Random();

    /**
     * The success is counted before the reward is granted. Passing null as the excluded player
     * plays the sound to everyone nearby, including the caster.
     */
    public static void executeSuccess(ServerPlayer player, RitualType ritualType, Deity deity, RitualData ritualData) {
        ritualData.incrementSuccessfulRituals();

        switch (ritualType) {
            case MEDIUMSHIP -> grantMediumshipKnowledge(player, deity);
            case BESTOWMENT -> grantBestowmentReward(player, deity);
            case DEITY_PRAYER -> grantDeityCharm(player, deity);
        }

        // Success effects
        player.level().playSound(null, player.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0f, 1.0f);
        player.displayClientMessage(Component.literal("§6§lThe ritual succeeded! The divine has answered."), false);
    }

    public static void executeFailure(ServerPlayer player, RitualType ritualType, RitualData ritualData, BeyonderData beyonderData) {
        ritualData.incrementFailedRituals();

        // Only bestowment can reach tiers 6 and 7, and mediumship tops out at tier 3. Like the
        // calculator's switches, this one has no default and must list every RitualType.
        int severity = switch (ritualType) {
            case MEDIUMSHIP -> RANDOM.nextInt(3) + 1; // 1-3
            case BESTOWMENT -> RANDOM.nextInt(5) + 3; // 3-7
            case DEITY_PRAYER -> RANDOM.nextInt(4) + 2; // 2-5
        };

        applyFailureConsequence(player, ritualData, beyonderData, severity);

        // Failure effects
        player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 0.5f, 0.5f);
        player.displayClientMessage(Component.literal("§4§lThe ritual failed! Something went terribly wrong..."), false);
    }

    /**
     * Tiers are cumulative, not exclusive: severity 4 applies corruption, instability with
     * confusion, blindness with weakness, and a summoned zombie, in that order.
     */
    private static void applyFailureConsequence(ServerPlayer player, RitualData ritualData, BeyonderData beyonderData, int severity) {
        // Tier 1+ : Corruption
        if (severity >= 1) {
            // Adds between 5 and 14 corruption.
            int corruption = RANDOM.nextInt(10) + 5;
            ritualData.addCorruption(corruption);
            player.displayClientMessage(Component.literal("§8You feel corruption seeping into your soul..."), false);
        }

        // Tier 2+ : Mental instability, Confusion
        if (severity >= 2) {
            // Adds between 10 and 24 instability.
            int instability = RANDOM.nextInt(15) + 10;
            ritualData.addMentalInstability(instability);
            // Durations are in ticks, so 200 is ten seconds at 20 ticks per second, and amplifier
            // 1 means level II.
            player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 1));
            player.displayClientMessage(Component.literal("§5Your mind struggles to comprehend what you've witnessed..."), false);
        }

        // Tier 3+ : Blindness, Weakness
        if (severity >= 3) {
            player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0));
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 300, 1));
            player.displayClientMessage(Component.literal("§4Madness grips your consciousness!"), false);
        }

        // Tier 4+ : Hostile entity summoned
        if (severity >= 4) {
            spawnHostileEntity(player);
            player.displayClientMessage(Component.literal("§c§lSomething has manifested from beyond!"), false);
        }

        // Tier 5+ : Extra corruption, Wither
        if (severity >= 5) {
            // This flat 20 stacks on the 5 to 14 from tier 1, so severity 5 or higher adds 25 to
            // 34 corruption in total.
            ritualData.addCorruption(20);
            player.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 1));
            player.displayClientMessage(Component.literal("§4§l§nYou're losing control!"), false);
        }

        // Tier 6+ : Magical backlash
        if (severity >= 6) {
            // Deals ten points of magic damage, which is five hearts.
            player.hurt(player.damageSources().magic(), 10.0f);
            player.displayClientMessage(Component.literal("§4§lThe backlash tears at your very being!"), false);
        }

        // Tier 7+ : Left at one health point, or killed if already there
        if (severity >= 7) {
            // This runs after the tier 6 hit, so the health checked here already includes it.
            // Above one point the player is set to exactly one; otherwise Float.MAX_VALUE magic
            // damage is dealt.
            if (player.getHealth() > 1.0f) {
                player.setHealth(1.0f);
                player.displayClientMessage(Component.literal("§4§l§k§n§oYOU BARELY SURVIVED"), false);
            } else {
                player.hurt(player.damageSources().magic(), Float.MAX_VALUE);
            }
        }
    }

    private static void grantMediumshipKnowledge(ServerPlayer player, Deity deity) {
        // Picks one of five messages with equal odds. Case 1 then picks one of four lore lines, so
        // each lore line appears with a chance of 1 in 20.
        int knowledgeType = RANDOM.nextInt(5);

        switch (knowledgeType) {
            case 0 -> player.displayClientMessage(Component.literal("§b§oYou see visions of a distant place..."), false);
            case 1 -> {
                String[] lore = {
                        "§7§oThe pathways are connected in ways beyond mortal understanding...",
                        "§7§oBeyond Sequence 0 lies true divinity...",
                        "§7§oThe stars align when great beings awaken...",
                        "§7§oCorruption is the price of forbidden knowledge..."
                };
                player.displayClientMessage(Component.literal(lore[RANDOM.nextInt(lore.length)]), false);
            }
            case 2 -> player.displayClientMessage(Component.literal("§b§oYou sense another beyonder nearby..."), false);
            case 3 -> player.displayClientMessage(Component.literal("§b§oYou foresee a storm approaching..."), false);
            case 4 -> player.displayClientMessage(Component.literal("§b§oAn ancient formula reveals itself in your mind..."), false);
        }
    }

    private static void grantBestowmentReward(ServerPlayer player, Deity deity) {
        // Counts are rolled per reward: diamonds 1 to 3, blaze rods 3 to 7, and the default of 1
        // to 5 gold ingots, which is what NONE receives.
        net.minecraft.world.item.ItemStack reward = switch (deity) {
            case EVERNIGHT_GODDESS -> new net.minecraft.world.item.ItemStack(Items.DIAMOND, RANDOM.nextInt(3) + 1);
            case LORD_OF_STORMS -> new net.minecraft.world.item.ItemStack(Items.NETHERITE_SCRAP, 1);
            case ETERNAL_BLAZING_SUN -> new net.minecraft.world.item.ItemStack(Items.BLAZE_ROD, RANDOM.nextInt(5) + 3);
            case GOD_OF_KNOWLEDGE -> new net.minecraft.world.item.ItemStack(Items.ENCHANTED_BOOK, 1);
            case MOTHER_GODDESS_OF_DEPRAVITY -> new net.minecraft.world.item.ItemStack(Items.NETHER_STAR, 1);
            default -> new net.minecraft.world.item.ItemStack(Items.GOLD_INGOT, RANDOM.nextInt(5) + 1);
        };

        player.displayClientMessage(Component.literal("§6The deity bestows upon you: ").append(reward.getDisplayName()), false);
        // The message is sent before the stack goes into the inventory. If the inventory cannot
        // take the stack, it is dropped near the player instead.
        if (!player.getInventory().add(reward)) player.drop(reward, false);
    }

    private static void grantDeityCharm(ServerPlayer player, Deity deity) {
        net.minecraft.world.item.ItemStack charm = switch (deity) {
            case EVERNIGHT_GODDESS -> createCharm("§5Charm of Concealment", Items.AMETHYST_SHARD);
            case LORD_OF_STORMS -> createCharm("§b§lCharm of the Tempest", Items.LIGHTNING_ROD);
            case ETERNAL_BLAZING_SUN -> createCharm("§6§lCharm of Radiance", Items.GLOWSTONE);
            case GOD_OF_KNOWLEDGE -> createCharm("§9§lCharm of Wisdom", Items.BOOK);
            case MOTHER_GODDESS_OF_DEPRAVITY -> createCharm("§4§lCursed Charm", Items.WITHER_ROSE);
            default -> createCharm("§7Divine Trinket", Items.GOLD_NUGGET);
        };

        // Uses the same inventory-or-drop fallback as bestowment, but here the item is placed
        // before the message is sent.
        if (!player.getInventory().add(charm)) player.drop(charm, false);
        player.displayClientMessage(Component.literal("§dYou receive a divine charm!"), false);
    }

    private static net.minecraft.world.item.ItemStack createCharm(String name, net.minecraft.world.level.ItemLike item) {
        net.minecraft.world.item.ItemStack stack = new net.minecraft.world.item.ItemStack(item);
        // Only the custom name component is set, so the charm is otherwise a plain single stack of
        // its base item.
        stack.set(net.minecraft.core.component.DataComponents.CUSTOM_NAME, Component.literal(name));
        return stack;
    }

    private static void spawnHostileEntity(ServerPlayer player) {
        net.minecraft.server.level.ServerLevel level = player.serverLevel();
        // Offsets x and z each by a value in [-3, 3) and keeps the player's height.
        Vec3 spawnPos = player.position().add(
                (RANDOM.nextDouble() * 6.0) - 3.0,
                0,
                (RANDOM.nextDouble() * 6.0) - 3.0
        );

        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(spawnPos);
        zombie.setCustomName(Component.literal("§4Corrupted Manifestation"));
        // An Integer.MAX_VALUE duration keeps Speed II and Strength II on for the zombie's whole
        // life. addFreshEntity runs last, so the mob enters the level already named and buffed.
        zombie.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, Integer.MAX_VALUE, 1));
        zombie.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, Integer.MAX_VALUE, 1));
        level.addFreshEntity(zombie);
    }
}
