/*
 * Walks one Marauder player through seven abilities in an order the steps depend on: Chest Sense,
 * Superior Observation, Theft from a player and then from a zombie, and finally Charm, Disorient
 * and Mental Disruption under the swindler group. The same Alex, zombie and wolf carry over from
 * step to step, so positions and effects set earlier shape the later assertions. Each use result
 * is compared with the chat lines the ability sends.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MarauderAbilitiesTest extends HostTest {

    @Test
    void marauderSensesObservesStealsAndSwindles() {
        becomeWithGroup("marauder", 8, "marauder_basic", 0);
        // A yaw of -90 faces positive X, where Alex and then the zombie stand, so Theft picks them
        // as the target in front.
        dev.setYRot(-90);

        // Chest Sense: the containers within 30 blocks counted, the closest located
        level.setBlock(new BlockPos(5, 2, -3), Blocks.CHEST.defaultBlockState(), 3);
        level.setBlock(new BlockPos(20, 0, 0), Blocks.BARREL.defaultBlockState(), 3);
        // This chest at X 40 lies beyond the 30-block range, and the barrel counts as a container,
        // which gives the total of 2.
        level.setBlock(new BlockPos(40, 0, 0), Blocks.CHEST.defaultBlockState(), 3);
        assertEquals(List.of("§6Found 2 containers nearby!", "§aUsed: Chest Sense"), use("chest_sense"));
        // Distance to (5, 2, -3) is sqrt(25 + 4 + 9) ≈ 6.16, shown as 6.
        assertEquals("§eClosest: 6 blocks away (5, 2, -3)", lastChat());

        // Superior Observation: a nearby player's items listed
        ServerPlayer alex = server.join("Alex", 0);
        alex.setPos(3, 0, 0);
        alex.getInventory().add(new ItemStack(Items.EMERALD, 3));
        assertEquals(List.of("§aUsed: Superior Observation"), use("superior_observation"));
        List<String> chat = dev.getChat();
        // Only the last two chat lines are compared, because the earlier Chest Sense lines are
        // still in the log.
        assertEquals(List.of("§6=== Alex's Inventory ===", "§e- 3x Emerald"), chat.subList(chat.size() - 2, chat.size()));

        // Theft from the player in front: one item moves over
        assertEquals(List.of("§aUsed: Theft"), use("theft"));
        assertEquals("§6Stolen: Emerald", lastChat());
        // Alex had 3 emeralds in slot 0; exactly one moves, leaving 2 there and 1 with the caster.
        assertEquals(2, alex.getInventory().getItem(0).getCount());
        assertEquals(1, dev.getInventory().items.stream().filter(s -> s.is(Items.EMERALD)).mapToInt(ItemStack::getCount).sum());
        assertTrue(alex.getActionBar().contains("§cYou feel something was taken from you..."));

        // Theft from a zombie in front: one of its drops, and the zombie is hurt
        alex.setPos(0, 0, 8);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(3, 0, 0);
        level.addFreshEntity(zombie);
        // 300 ticks pass between the two Theft uses, and the second use must still succeed
        // afterwards.
        ticks(300);
        assertEquals(List.of("§aUsed: Theft"), use("theft"));
        assertEquals("§6Stolen: Rotten Flesh from Zombie", lastChat());
        assertTrue(dev.getInventory().items.stream().anyMatch(s -> s.is(Items.ROTTEN_FLESH) && s.getCount() == 1));
        // A zombie starts with 20 health, so 18 means the theft also dealt 2 damage.
        assertEquals(18f, zombie.getHealth(), 1e-4);

        // Charm: a wolf targeting the caster is tamed, a monster's target dropped
        becomeWithGroup("marauder", 8, "swindler_basic", 0);
        Wolf wolf = new Wolf(Wolf.TYPE, level);
        wolf.setPos(-3, 0, 0);
        wolf.setTarget(dev);
        level.addFreshEntity(wolf);
        zombie.setTarget(dev);
        zombie.setAggressive(true);
        assertEquals(List.of("§aUsed: Charm"), use("charm"));
        assertTrue(wolf.isTame());
        assertEquals(dev.getUUID(), wolf.getOwnerUUID());
        assertNull(zombie.getTarget());
        assertFalse(zombie.isAggressive());
        // Particles are matched on the heart type's string form followed by a space.
        assertTrue(level.getParticles().stream().anyMatch(p -> p.startsWith(ParticleTypes.HEART + " ")));

        // Disorient: targets cleared, creatures confused, players also turned and slowed
        zombie.setTarget(dev);
        assertEquals(List.of("§aUsed: Disorient"), use("disorient"));
        assertNull(zombie.getTarget());
        assertTrue(zombie.hasEffect(MobEffects.CONFUSION));
        // Creatures only get confusion from Disorient; Alex, as a player, also gets slowness at
        // amplifier 1 (level II) and a changed yaw.
        assertFalse(zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(alex.hasEffect(MobEffects.CONFUSION));
        assertEquals(1, alex.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertNotEquals(0f, alex.getYRot());
        // The caster is left out of Disorient.
        assertFalse(dev.hasEffect(MobEffects.CONFUSION));

        // Mental Disruption: slowness III and nausea on every being around, not the caster
        assertEquals(List.of("§aUsed: Mental Disruption"), use("mental_disruption"));
        for (var target : List.of(zombie, wolf, alex)) {
            // Amplifier 2 is Slowness III, and confusion must outlast 60 ticks on each target; the
            // target's string labels a failing assertion.
            assertEquals(2, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier(), target.toString());
            assertTrue(target.getEffect(MobEffects.CONFUSION).getDuration() > 60, target.toString());
        }
        assertFalse(dev.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }
}
