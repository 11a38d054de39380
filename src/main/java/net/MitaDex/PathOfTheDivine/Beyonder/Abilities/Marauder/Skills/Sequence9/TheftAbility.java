/*
 * Implements an instant ability that takes an item from whatever the caster is looking at. use
 * builds a box along the look direction, prefers a visible player and falls back to a visible mob.
 * stealFromPlayer moves one item out of a player's inventory. stealFromMob instead rolls the mob's
 * loot table and hands over part of one rolled stack without removing anything from the mob. Both
 * paths give the item to the caster or drop it at the caster's feet, play effects, and return
 * false when there is nothing to take.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Marauder.Skills.Sequence9;

import java.util.ArrayList;
import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TheftAbility extends BaseAbility {

    /**
     * Reach in blocks from the eye position along the look vector.
     */
    private static final double TARGET_RANGE = 5.0;

    public TheftAbility() {
        super(
                "theft",
                Component.literal("Theft"),
                Component.literal("Steal items from players or potential loot from mobs"),
                60,
                300,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // Find a player or mob in front of the player
        Vec3 start = player.getEyePosition();
        Vec3 end = start.add(player.getLookAngle().scale(TARGET_RANGE));
        // The box spans from the eye to the reach point and is grown by 1 block on each side;
        // being axis-aligned, it covers a wider region when looking diagonally, and entities
        // slightly off the line still match.
        AABB searchBox = new AABB(start, end).inflate(1.0);

        // Try to find a player first
        List<Player> players = level.getEntitiesOfClass(
                Player.class,
                searchBox,
                p -> p != player && player.hasLineOfSight(p)
        );

        // Players are checked first, so a mob in the box is ignored whenever a visible player is
        // also there.
        if (!players.isEmpty()) {
            Player target = players.get(0);
            return stealFromPlayer(player, target, level);
        }

        // Try to find a mob
        List<Mob> mobs = level.getEntitiesOfClass(
                Mob.class,
                searchBox,
                m -> player.hasLineOfSight(m)
        );

        if (!mobs.isEmpty()) {
            Mob target = mobs.get(0);
            return stealFromMob(player, target, level);
        }

        player.displayClientMessage(
                Component.literal("§cNo valid target!"),
                true
        );
        return false;
    }

    /**
     * Collects the target's non-empty stacks, picks one at random and moves a single item of it;
     * returns false only when the target holds nothing.
     */
    private boolean stealFromPlayer(Player thief, Player target, Level level) {
        // Get random item from target's inventory
        List<ItemStack> items = new ArrayList<>();

        // Collect all items
        for (int i = 0; i < target.getInventory().getContainerSize(); i++) {
            ItemStack stack = target.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                items.add(stack);
            }
        }

        if (items.isEmpty()) {
            thief.displayClientMessage(
                    Component.literal("§cTarget has no items!"),
                    true
            );
            return false;
        }

        // Pick a random item
        ItemStack sourceStack = items.get(thief.getRandom().nextInt(items.size()));
        // The count-1 copy is what the thief receives; the picked stack itself is not changed
        // here.
        ItemStack stolen = sourceStack.copy();
        stolen.setCount(1); // Steal only 1 item

        // Remove from target
        target.getInventory().clearOrCountMatchingItems(
                s -> ItemStack.isSameItemSameComponents(s, stolen),
                1,
                target.inventoryMenu.getCraftSlots()
        );

        // Give to thief
        String stolenName = stolen.getHoverName().getString();
        // add returns false when the item could not be stored; with a count of 1 it is either
        // stored whole or dropped whole as an ItemEntity at the thief's position.
        if (!thief.getInventory().add(stolen)) {
            // If inventory full, drop at feet
            ItemEntity itemEntity = new ItemEntity(
                    level,
                    thief.getX(),
                    thief.getY(),
                    thief.getZ(),
                    stolen
            );
            level.addFreshEntity(itemEntity);
        }

        // Effects
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    target.getX(),
                    target.getY() + 1.0,
                    target.getZ(),
                    20,
                    0.3, 0.5, 0.3,
                    0.05
            );
        }

        level.playSound(null, thief.blockPosition(),
                SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.8f, 1.5f);

        thief.displayClientMessage(
                Component.literal("§6Stolen: " + stolenName),
                false
        );

        target.displayClientMessage(
                Component.literal("§cYou feel something was taken from you..."),
                true
        );

        return true;
    }

    /**
     * Loot is rolled fresh from the mob's loot table each time, so the same mob can be robbed
     * repeatedly and still keeps its own drops. Only runs on the server; elsewhere it returns
     * false with no message.
     */
    private boolean stealFromMob(Player thief, Mob target, Level level) {
        if (!(level instanceof ServerLevel serverLevel)) return false;

        // Get mob's loot table
        LootTable lootTable = serverLevel.getServer()
                .reloadableRegistries()
                .getLootTable(target.getLootTable());

        // A mob with no loot table resolves to LootTable.EMPTY, checked here by identity.
        if (lootTable == LootTable.EMPTY) {
            thief.displayClientMessage(
                    Component.literal("§cThis mob has nothing to steal!"),
                    true
            );
            return false;
        }

        // Generate loot
        LootParams lootParams = new LootParams.Builder(serverLevel)
                .withParameter(LootContextParams.THIS_ENTITY, target)
                .withParameter(LootContextParams.ORIGIN, target.position())
                .withParameter(LootContextParams.DAMAGE_SOURCE, serverLevel.damageSources().magic())
                .withLuck(thief.getLuck())
                .create(LootContextParamSets.ENTITY);

        List<ItemStack> loot = lootTable.getRandomItems(lootParams);

        // A table can roll nothing, for example through chance conditions, which ends here with
        // false.
        if (loot.isEmpty()) {
            thief.displayClientMessage(
                    Component.literal("§7Failed to steal anything valuable"),
                    true
            );
            return false;
        }

        // Pick random item from loot
        ItemStack stolen = loot.get(thief.getRandom().nextInt(loot.size())).copy();
        // Only stacks above 3 are cut, to a random 1 to 3: a rolled stack of 5 becomes 1, 2 or 3,
        // while a stack of 3 or fewer is given whole.
        if (stolen.getCount() > 3) {
            stolen.setCount(thief.getRandom().nextInt(3) + 1);
        }

        // Give to thief
        String stolenName = stolen.getHoverName().getString();
        if (!thief.getInventory().add(stolen)) {
            ItemEntity itemEntity = new ItemEntity(
                    level,
                    thief.getX(),
                    thief.getY(),
                    thief.getZ(),
                    stolen
            );
            level.addFreshEntity(itemEntity);
        }

        // Effects
        serverLevel.sendParticles(
                ParticleTypes.POOF,
                target.getX(),
                target.getY() + target.getBbHeight() / 2,
                target.getZ(),
                30,
                0.3, 0.3, 0.3,
                0.1
        );

        level.playSound(null, thief.blockPosition(),
                SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.8f, 1.5f);

        level.playSound(null, target.blockPosition(),
                SoundEvents.ENDER_PEARL_THROW, SoundSource.HOSTILE, 0.5f, 0.8f);

        thief.displayClientMessage(
                Component.literal("§6Stolen: " + stolenName +
                        " from " + target.getName().getString()),
                false
        );

        // Damage the mob
        target.hurt(serverLevel.damageSources().magic(), 2.0f);

        return true;
    }
}
