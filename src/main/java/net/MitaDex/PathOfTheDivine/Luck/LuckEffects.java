/*
 * Turns a player's luck tier into random effects each time it is called: blessed players sometimes
 * see a message; unlucky and cursed players may drop an item, be knocked back or have a hostile
 * mob spawned nearby, and cursed players also get warning messages and smoke. Each chance is per
 * call, so how often effects happen depends on how often the caller runs applyLuckEffects.
 * shouldMissAttack uses the same LuckData attachment to give a chance to miss an attack. Only the
 * unlucky and cursed tiers have bad effects; fortunate and neutral do nothing here.
 */
package net.MitaDex.PathOfTheDivine.Luck;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LuckEffects {
    // Apply random luck effects based on player's luck tier
    public static void applyLuckEffects(ServerPlayer player) {
        LuckData luck = player.getData(ModAttachments.LUCK_DATA);
        LuckTier tier = luck.getTier();

        // FORTUNATE and NEUTRAL go to the empty default branch and get no effect.
        switch (tier) {
            case BLESSED -> {
                // Occasional good luck message
                if (player.getRandom().nextFloat() < 0.01f) {
                    player.displayClientMessage(
                            Component.literal("§d✦ Fortune favors you ✦"),
                            true
                    );
                }
            }

            case UNLUCKY -> {
                handleUnluckyEffects(player);
            }

            case CURSED -> {
                handleCursedEffects(player);
            }

            default -> {
            }
        }
    }

    private static void handleUnluckyEffects(ServerPlayer player) {
        // Moderate negative effects
        if (player.getRandom().nextFloat() < 0.05f) {
            dropRandomItem(player);
        }

        if (player.getRandom().nextFloat() < 0.03f) {
            // Trip/stumble
            player.knockback(0.5, player.getRandom().nextDouble() - 0.5, player.getRandom().nextDouble() - 0.5);
            player.displayClientMessage(Component.literal("§6You stumble!"), true);
        }

        if (player.getRandom().nextFloat() < 0.02f) {
            spawnHostileMob(player);
        }
    }

    private static void handleCursedEffects(ServerPlayer player) {
        // Severe negative effects
        if (player.getRandom().nextFloat() < 0.1f) {
            dropRandomItem(player);
        }

        if (player.getRandom().nextFloat() < 0.08f) {
            // Trip and fall
            player.knockback(1.0, player.getRandom().nextDouble() - 0.5, player.getRandom().nextDouble() - 0.5);
            player.displayClientMessage(Component.literal("§c§lYou trip and fall!"), true);
            // A null player passes no one to leave out, so everyone nearby hears the sound, this
            // player included.
            player.level().playSound(null, player.blockPosition(),
                    SoundEvents.PLAYER_SMALL_FALL, SoundSource.PLAYERS, 1.0f, 0.8f);
        }

        if (player.getRandom().nextFloat() < 0.05f) {
            spawnHostileMob(player);
        }

        // Ominous message
        if (player.getRandom().nextFloat() < 0.1f) {
            player.displayClientMessage(
                    Component.literal("§c§oMisfortune plagues you..."),
                    true
            );
        }

        // Smoke particles every 40 ticks
        if (player.tickCount % 40 == 0) {
            ServerLevel level = (ServerLevel) player.level();
            level.sendParticles(ParticleTypes.SMOKE,
                    player.getX(), player.getY(), player.getZ(),
                    3, 0.3, 0.1, 0.3, 0.01);
        }
    }

    private static void dropRandomItem(ServerPlayer player) {
        // Only the main inventory list is searched; armor and offhand slots are never picked.
        List<ItemStack> items = player.getInventory().items.stream()
                .filter(stack -> !stack.isEmpty())
                .toList();

        if (!items.isEmpty()) {
            // One non-empty stack is chosen uniformly, so a stack of 64 is as likely as a single
            // item.
            ItemStack toDrop = items.get(player.getRandom().nextInt(items.size()));
            // split(1) takes one item out of the chosen stack in place; a stack of one becomes
            // empty, leaving the slot empty.
            ItemStack dropped = toDrop.split(1);

            player.drop(dropped, false);
            // The name comes from the split-off item, so it still shows correctly when the slot
            // was emptied.
            player.displayClientMessage(
                    Component.literal("§c§lYou accidentally drop " + dropped.getHoverName().getString() + "!"),
                    true
            );
        }
    }

    private static void spawnHostileMob(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.level();

        // Spawn near player
        double angle = player.getRandom().nextDouble() * Math.PI * 2;
        // Spawn distance is 8 to 16 blocks in a random direction; e.g. angle 0 and distance 10
        // place the mob 10 blocks along +X.
        double distance = 8 + player.getRandom().nextDouble() * 8;
        double x = player.getX() + Math.cos(angle) * distance;
        double z = player.getZ() + Math.sin(angle) * distance;

        BlockPos spawnPos = new BlockPos((int)x, (int)player.getY(), (int)z);

        // Find safe spawn location
        while (level.getBlockState(spawnPos).isSolid() && spawnPos.getY() < level.getMaxBuildHeight()) {
            spawnPos = spawnPos.above();
        }

        // Spawn appropriate mob
        EntityType<?> mobType;
        // Only the Nether gets zombified piglins; every other dimension gets zombies.
        if (level.dimension() == ServerLevel.NETHER) {
            mobType = EntityType.ZOMBIFIED_PIGLIN;
        } else {
            mobType = EntityType.ZOMBIE;
        }

        // The cast works because both chosen types are monsters; a null result is skipped and
        // nothing spawns.
        Monster mob = (Monster) mobType.create(level);
        if (mob != null) {
            mob.moveTo(spawnPos, 0, 0);
            // EVENT marks this as an event spawn, and the local difficulty at the spawn position
            // sets up the mob before it is added to the world.
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos),
                    MobSpawnType.EVENT, null);
            level.addFreshEntity(mob);
        }
    }

    // Check if attack should miss/fail due to luck
    public static boolean shouldMissAttack(Player player) {
        LuckData luck = player.getData(ModAttachments.LUCK_DATA);

        if (luck.getTier() == LuckTier.CURSED) {
            return player.getRandom().nextFloat() < 0.3f; // 30% miss chance
        } else if (luck.getTier() == LuckTier.UNLUCKY) {
            return player.getRandom().nextFloat() < 0.15f; // 15% miss chance
        }

        // Neutral, fortunate and blessed players never miss.
        return false;
    }
}
