/*
 * Uses the beyonder command to set a pathway and sequence, then reads the effects the passive job
 * has put on Dev, with amp returning -1 for a missing effect. Tests raise the sequence one command
 * at a time, so each read shows the effects for the new sequence. The sailor and sleepless tests
 * change the water or the day time and tick once so the job runs again. The assassin test also
 * covers fall damage and a seeded chance of poison on a melee hit.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Each pathway's passive effects, applied on the server's player tick by sequence (and water, night). */
class PassivesTest extends HostTest {

    /** The amplifier of the effect on the entity, -1 without it. */
    private static int amp(LivingEntity e, Holder<MobEffect> effect) {
        MobEffectInstance i = e.getEffect(effect);
        return i == null ? -1 : i.getAmplifier();
    }

    @Test
    void seerGainsStrengthAndSpeedFromSequenceEightAndMoreAtSeven() {
        run("/pathofthedivine beyonder seer 9");
        // Seer 9 has no strength yet; it first appears at sequence 8.
        assertEquals(-1, amp(dev, MobEffects.DAMAGE_BOOST));
        run("/pathofthedivine beyonder seer 8");
        assertEquals(0, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(0, amp(dev, MobEffects.MOVEMENT_SPEED));
        run("/pathofthedivine beyonder seer 7");
        // Amplifier 1 means level II of both effects.
        assertEquals(1, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(1, amp(dev, MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void hunterGainsStrengthAndSpeedAtSequenceNineAndMoreAtSeven() {
        run("/pathofthedivine beyonder hunter 9");
        assertEquals(0, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(0, amp(dev, MobEffects.MOVEMENT_SPEED));
        run("/pathofthedivine beyonder hunter 7");
        assertEquals(1, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(1, amp(dev, MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void marauderEffectsGrowAtSequencesSevenAndFive() {
        run("/pathofthedivine beyonder marauder 9");
        assertEquals(0, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(0, amp(dev, MobEffects.MOVEMENT_SPEED));
        assertFalse(dev.hasEffect(MobEffects.FIRE_RESISTANCE));
        run("/pathofthedivine beyonder marauder 7");
        assertEquals(1, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(1, amp(dev, MobEffects.MOVEMENT_SPEED));
        run("/pathofthedivine beyonder marauder 5");
        assertEquals(2, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(2, amp(dev, MobEffects.MOVEMENT_SPEED));
        // Fire resistance first appears at sequence 5.
        assertEquals(0, amp(dev, MobEffects.FIRE_RESISTANCE));
    }

    @Test
    void sailorGainsMoreWhileInWater() {
        run("/pathofthedivine beyonder sailor 9");
        assertEquals(0, amp(dev, MobEffects.WATER_BREATHING));
        assertEquals(0, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(0, amp(dev, MobEffects.DAMAGE_RESISTANCE));
        assertFalse(dev.hasEffect(MobEffects.DIG_SPEED));
        assertFalse(dev.hasEffect(MobEffects.DOLPHINS_GRACE));

        // Water placed at the player's block, then one tick, puts them in water for the next
        // passive run.
        level.setBlock(dev.blockPosition(), Blocks.WATER.defaultBlockState(), 3);
        server.tick();
        assertEquals(1, amp(dev, MobEffects.DIG_SPEED));
        assertEquals(0, amp(dev, MobEffects.MOVEMENT_SPEED));
        assertEquals(0, amp(dev, MobEffects.DOLPHINS_GRACE));
    }

    @Test
    void sleeplessPassivesHoldAtNightOnlyAndGrowAtSequenceSeven() {
        run("/pathofthedivine beyonder sleepless 9");
        assertFalse(dev.hasEffect(MobEffects.MOVEMENT_SPEED));

        // Day time 13000 is night, so one tick applies the sleepless effects at sequence 9.
        level.setDayTime(13000);
        server.tick();
        assertEquals(0, amp(dev, MobEffects.MOVEMENT_SPEED));
        assertEquals(0, amp(dev, MobEffects.DAMAGE_BOOST));
        assertEquals(0, amp(dev, MobEffects.DIG_SPEED));
        run("/pathofthedivine beyonder sleepless 7");
        assertEquals(1, amp(dev, MobEffects.MOVEMENT_SPEED));
        assertEquals(1, amp(dev, MobEffects.DAMAGE_BOOST));

        // By day the passive effects go, an effect from elsewhere stays
        level.setDayTime(24000 + 1000);
        server.tick();
        assertFalse(dev.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertFalse(dev.hasEffect(MobEffects.DAMAGE_BOOST));
        assertFalse(dev.hasEffect(MobEffects.DIG_SPEED));
        dev.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 0));
        server.tick();
        assertEquals(0, amp(dev, MobEffects.MOVEMENT_SPEED));
    }

    @Test
    void assassinIsFastTakesNoFallDamageAndAHitMayPoison() {
        dev.causeFallDamage(5, 1.0f, dev.damageSources().fall());
        // Before the pathway is set, a 5-block fall costs 5 - 3 = 2 health, taking 20 to 18.
        assertEquals(18, dev.getHealth());

        run("/pathofthedivine beyonder assassin 9");
        assertEquals(1, amp(dev, MobEffects.MOVEMENT_SPEED));
        dev.causeFallDamage(10, 1.0f, dev.damageSources().fall());
        // As an assassin a 10-block fall costs nothing, and health stays at 18.
        assertEquals(18, dev.getHealth());

        Zombie poisoned = new Zombie(EntityType.ZOMBIE, level), spared = new Zombie(EntityType.ZOMBIE, level);
        dev.setRandom(RandomSource.create(4096)); // first roll 0.00..., under 0.3
        dev.attack(poisoned);
        dev.setRandom(RandomSource.create(1)); // first roll 0.73
        dev.attack(spared);
        assertEquals(0, amp(poisoned, MobEffects.POISON));
        assertEquals(100, poisoned.getEffect(MobEffects.POISON).getDuration());
        assertEquals(19, poisoned.getHealth());
        assertFalse(spared.hasEffect(MobEffects.POISON));
        // With a roll of 0.73 over 0.3 the second zombie is hurt but not poisoned.
        assertTrue(spared.getHealth() < 20);
    }
}
