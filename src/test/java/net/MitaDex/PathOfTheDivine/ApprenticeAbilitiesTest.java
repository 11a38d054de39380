/*
 * Drives the apprentice pathway's abilities through simulated key presses on a running host world,
 * and checks their effects on Dev, blocks, zombies, particles, sounds and messages. Each test
 * makes Dev a sequence 8 apprentice with one ability group in slot 0, the Z key. It then
 * alternates press(Z), which fires the selected ability, with cycle(Z), which moves to the next
 * one, so the assertions depend on the group's ability order. Dev faces east (yaw -90) from x 0.5,
 * so targets ahead lie at larger x along z 0.5.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ApprenticeAbilitiesTest extends HostTest {

    /**
     * Spawns a zombie on the ground at the given x and z 0.5, the row Dev looks along, so
     * abilities aimed ahead can reach it.
     */
    private Zombie zombie(double x) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(x, 0, 0.5);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /**
     * Places stone in the z 0 column with flag 3, which updates neighbours and clients. Row y -1
     * serves as floor, and y 0 and 1 build a wall two blocks high.
     */
    private void stone(int x, int y) {
        level.setBlock(new BlockPos(x, y, 0), Blocks.STONE.defaultBlockState(), 3);
    }

    /**
     * Counts recorded particle lines whose text begins with the prefix. Callers include a trailing
     * space so one particle name cannot match a longer name that starts the same way.
     */
    private long particles(String prefix) {
        return level.getParticles().stream().filter(p -> p.startsWith(prefix)).count();
    }

    /**
     * Amplifier 0 means level I, so 2 means level III. If the effect is absent, getEffect returns
     * null and the call throws, which fails the test.
     */
    private int amplifier(Zombie zombie, net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        return zombie.getEffect(effect).getAmplifier();
    }

    @Test
    void doorOpeningPhasesThroughAWallAndMysticPulseHurlsNearbyMobs() {
        // Door Opening is the first ability selected in apprentice_basic, so no cycle is needed
        // before the first press.
        becomeWithGroup("apprentice", 8, "apprentice_basic", 0);
        dev.setPos(0.5, 0, 0.5);
        dev.setYRot(-90);

        // With open air ahead the ability refuses: Dev stays at x 0.5 and no cooldown starts.
        press(Z);
        assertTrue(told().contains("§cNo obstacle detected!"), told().toString());
        assertEquals(0.5, dev.getX());
        assertFalse(dev.getData(ModAttachments.ABILITY_DATA).isOnCooldown("door_opening"));

        Spirituality.set(dev, 200);
        // The two stones at x 2 block both feet and head height. Dev ends at x 5.5, five blocks
        // past the start, at the same y.
        stone(2, 0);
        stone(2, 1);
        press(Z);
        assertEquals(5.5, dev.getX(), 1e-6);
        assertEquals(0, dev.getY());
        assertTrue(told().contains("§6Phased through!"), told().toString());

        // cycle holds left Alt while pressing Z, which selects Mystic Pulse instead of firing.
        cycle(Z);
        // The near zombie stands 3 blocks from Dev at 5.5 and the far one 25 blocks, so the
        // pulse's reach lies somewhere between the two.
        Zombie near = zombie(8.5), far = zombie(30.5);
        press(Z);
        // Three ticks let the knockback carry the near zombie past x 11, and the hit takes it from
        // 20 to 16 health.
        ticks(3);
        assertEquals(16f, near.getHealth());
        assertTrue(near.getX() > 11, near.toString());
        assertEquals(20f, far.getHealth());
        assertEquals(30.5, far.getX());
        assertTrue(told().contains("§6⚡ Mystic Pulse: 1 enemies affected!"), told().toString());
    }

    @Test
    void trickmasterBurnsShocksFlashesFogsFreezesPushesAndBlowsWind() {
        becomeWithGroup("apprentice", 8, "trickmaster_basic", 0);
        dev.setPos(0.5, 0, 0.5);
        dev.setYRot(-90);
        // Stone floor from x 0 to 6, so the fire aimed down ahead has ground to land on at x 2 and
        // 3.
        for (int x = 0; x <= 6; x++) stone(x, -1);

        // Burning: looking down ahead, fire lands on the ground 2 and 3 blocks east
        dev.setXRot(30);
        press(Z);
        assertTrue(level.getBlockState(new BlockPos(2, 0, 0)).is(Blocks.FIRE));
        assertTrue(level.getBlockState(new BlockPos(3, 0, 0)).is(Blocks.FIRE));
        assertTrue(level.getSounds().stream().anyMatch(s -> s.startsWith("firecharge_use")));
        // Dev looks level again so the later abilities aim horizontally along the zombie row.
        dev.setXRot(0);

        // Electric Shock: refused with nothing ahead, then strikes the nearest zombie in line; a wall stops it
        cycle(Z);
        press(Z);
        assertTrue(told().contains("§cNo target in range!"), told().toString());
        // The zombie at 10.5 is first on the line and the one at 14.5 behind it. Only the first
        // takes 8 damage and Slowness III.
        Zombie behind = zombie(14.5), shocked = zombie(10.5);
        press(Z);
        assertEquals(12f, shocked.getHealth());
        assertEquals(20f, behind.getHealth());
        assertEquals(2, amplifier(shocked, MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(level.getParticles().contains("electric_spark 10.5 1.0 0.5 30"), level.getParticles().toString());
        shocked.discard();
        // After 80 ticks, a stone at x 5, y 1 sits at head height between Dev and the remaining
        // zombie, whose health must stay 20.
        ticks(80);
        stone(5, 1);
        press(Z);
        assertEquals(20f, behind.getHealth());
        behind.discard();
        // The block is cleared again so the later abilities aimed ahead are not stopped by it.
        level.setBlock(new BlockPos(5, 1, 0), Blocks.AIR.defaultBlockState(), 3);

        // Flash: blinds and slows within 10 blocks only
        cycle(Z);
        // The near zombie, 6 blocks from Dev, is reused by Freezing, Object Manipulation and Wind
        // below.
        Zombie near = zombie(6.5), far = zombie(20.5);
        press(Z);
        assertEquals(0, amplifier(near, MobEffects.BLINDNESS));
        assertEquals(1, amplifier(near, MobEffects.MOVEMENT_SLOWDOWN));
        assertFalse(far.hasEffect(MobEffects.BLINDNESS));
        // Exactly one flash particle line is recorded for a single cast.
        assertEquals(1, particles("flash "));

        // Fog: 200 puffs of smoke around Dev
        cycle(Z);
        press(Z);
        assertEquals(200, particles("campfire_cosy_smoke "));
        assertTrue(told().contains("§aUsed: Fog"));

        // Freezing: the creature ahead is slowed IV and frozen
        cycle(Z);
        press(Z);
        // Slowness rises from Flash's level II (amplifier 1) to level IV (amplifier 3).
        assertEquals(3, amplifier(near, MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(near.isFullyFrozen());
        // The far zombie at 20.5 gets no frozen ticks at all.
        assertEquals(0, far.getTicksFrozen());

        // Object Manipulation: pushes the creature ahead along the look
        cycle(Z);
        press(Z);
        ticks(3);
        // The near zombie started at 6.5. Passing 8.5 and leaving the ground shows a push both
        // east and upward.
        assertTrue(near.getX() > 8.5, near.toString());
        assertTrue(near.getY() > 0, near.toString());
        assertTrue(level.getSounds().stream().anyMatch(s -> s.startsWith("ender_pearl_throw")));

        // Wind: while on, pushes entities away; off, they stay put
        cycle(Z);
        // Spirituality is refilled to 200, so ending below 170 after 20 ticks shows that more than
        // 30 was drained while Wind was on.
        Spirituality.set(dev, 200);
        // The zombie is placed back at 3.5 with zero velocity, so any later motion comes from the
        // wind.
        near.setPos(3.5, 0, 0.5);
        near.setDeltaMovement(0, 0, 0);
        press(Z);
        assertTrue(told().contains("§aWind activated"), told().toString());
        ticks(20);
        assertTrue(near.getX() > 5, near.toString());
        assertTrue(Spirituality.get(dev) < 170);
        assertTrue(particles("cloud ") > 0);
        // A second press turns Wind off.
        press(Z);
        assertFalse(dev.getData(ModAttachments.ABILITY_DATA).isToggleActive(0));
        assertTrue(told().contains("§7Wind deactivated"));
        // Twenty ticks let leftover motion settle. The zombie's x is then sampled and must not
        // change over another 20 ticks.
        ticks(20);
        double x = near.getX();
        ticks(20);
        assertEquals(x, near.getX());
    }
}
