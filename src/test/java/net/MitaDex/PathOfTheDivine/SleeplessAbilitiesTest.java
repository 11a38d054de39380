/*
 * Tests Sleepless abilities. Night See is forced off underwater and put on cooldown, and Danger
 * Premonition finds no threat when no mob is placed. The charged abilities Fear, Brave and Pacify
 * are each fired after holding Z for 105 ticks. Zombies are spawned at chosen x distances on the z
 * 0.5 line, so each range limit is checked with one mob inside and one beyond it.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SleeplessAbilitiesTest extends HostTest {

    /**
     * Spawns a zombie at the given x, with y 0 and z 0.5.
     */
    private Zombie zombie(double x) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(x, 0, 0.5);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private void chargeFully() {
        // The tests treat 105 ticks of holding Z as full charge.
        hold(Z, 105);
    }

    private int amplifier(LivingEntity entity, Holder<MobEffect> effect) {
        // LivingEntity.getEffect returns null when the effect is absent, so a missing effect fails
        // here with a NullPointerException.
        return entity.getEffect(effect).getAmplifier();
    }

    /**
     * A line counts only if it matches both the prefix and the suffix.
     */
    private long particles(String prefix, String suffix) {
        return level.getParticles().stream().filter(p -> p.startsWith(prefix) && p.endsWith(suffix)).count();
    }

    @Test
    void nightSeeEndsUnderWaterAndDangerPremonitionFindsNoThreatInTheOpen() {
        becomeWithGroup("sleepless", 8, "sleepless_basic", 0);
        selectOnZ("night_see");

        press(Z);
        assertEquals("§6Your eyes shall reveal the darkness", lastChat());
        assertEquals(0, amplifier(dev, MobEffects.NIGHT_VISION));
        ticks(10);
        // Within 10 ticks, end_rod particle lines ending in " 2" must appear.
        assertTrue(particles("end_rod ", " 2") > 0);

        level.setBlock(BlockPos.containing(dev.getX(), dev.getEyeY(), dev.getZ()), Blocks.WATER.defaultBlockState(), 3);
        ticks(1);
        assertFalse(dev.getData(ModAttachments.ABILITY_DATA).isToggleActive(0));
        assertFalse(dev.hasEffect(MobEffects.NIGHT_VISION));
        // Forced deactivation also puts night_see on cooldown.
        assertTrue(lastChat().contains("eyes are tired"), lastChat());
        assertTrue(told().contains("§cForced deactivation! §7Deactivated: Night See"), told().toString());
        assertTrue(dev.getData(ModAttachments.ABILITY_DATA).isOnCooldown("night_see"));

        cycle(Z);
        press(Z);
        // No mobs exist in this test, so the count is zero and no Speed effect is given.
        assertTrue(told().contains("§c⚠ 0 threats detected!"), told().toString());
        assertTrue(told().contains("§aUsed: Danger Premonition"));
        assertFalse(dev.hasEffect(MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void fullyChargedFearBraveAndPacify() {
        becomeWithGroup("sleepless", 8, "midnight_poet_basic", 0);

        // Fear: terrifies the zombie in range, spares Dev's own wolf and the zombie far away
        Zombie zombie = zombie(5.5), far = zombie(45.5);
        Wolf wolf = new Wolf(Wolf.TYPE, level);
        wolf.tame(dev);
        wolf.setPos(3.5, 0, 0.5);
        level.addFreshEntity(wolf);
        chargeFully();
        assertEquals(0, amplifier(zombie, MobEffects.BLINDNESS));
        assertEquals(1, amplifier(zombie, MobEffects.WEAKNESS));
        assertEquals(1, amplifier(zombie, MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(0, amplifier(zombie, MobEffects.POISON));
        assertTrue(wolf.getActiveEffects().isEmpty());
        assertTrue(far.getActiveEffects().isEmpty());
        assertTrue(told().contains("§4§lFEAR UNLEASHED!§r §7(1 terrified)"), told().toString());
        assertTrue(told().contains("§cUsed: Fear §a[READY]"), told().toString());
        // Exactly 40 smoke particle lines ending in " 3" are expected.
        assertEquals(40, particles("smoke ", " 3"));
        assertTrue(level.getSounds().stream().anyMatch(s -> s.startsWith("ghast_scream")));

        // Brave: full charge (MAXIMUM) doubles the 10 s of Speed II, Strength III and Resistance II
        cycle(Z);
        chargeFully();
        assertEquals(1, amplifier(dev, MobEffects.MOVEMENT_SPEED));
        assertEquals(2, amplifier(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(1, amplifier(dev, MobEffects.DAMAGE_RESISTANCE));
        int duration = dev.getEffect(MobEffects.DAMAGE_BOOST).getDuration();
        // 400 ticks is 20 s, double the base 10 s; the lower bound of 390 allows for ticks already
        // elapsed.
        assertTrue(duration > 390 && duration <= 400, "" + duration);

        // Pacify: full charge reaches 20 blocks; mobs there are slowed III and drop their target
        cycle(Z);
        // At 15.5 this zombie is inside Pacify's 20-block reach, while the far one at 45.5 is not.
        Zombie angry = zombie(15.5);
        for (Zombie z : new Zombie[] {zombie, angry, far}) {
            z.setTarget(dev);
            z.setAggressive(true);
        }
        chargeFully();
        for (Zombie z : new Zombie[] {zombie, angry}) {
            MobEffectInstance slow = z.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
            // Amplifier 2 is Slowness III, lasting more than 390 ticks.
            assertEquals(2, slow.getAmplifier());
            assertTrue(slow.getDuration() > 390, "" + slow.getDuration());
            assertNull(z.getTarget());
            assertFalse(z.isAggressive());
        }
        // Beyond reach, the far zombie keeps dev as its target and stays aggressive.
        assertEquals(dev, far.getTarget());
        assertTrue(far.isAggressive());
        // Exactly one heart particle line ending in " 60" is expected.
        assertEquals(1, particles("heart ", " 60"));
        assertTrue(told().contains("§cUsed: Pacify §a[READY]"));
    }
}
