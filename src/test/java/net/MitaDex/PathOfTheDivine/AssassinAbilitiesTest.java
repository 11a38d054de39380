/*
 * Checks the assassin pathway's active abilities. Each goes through use(), which refills
 * spirituality, cycles slot Z to the ability, presses Z and returns the action-bar lines written
 * meanwhile. Mighty Blow and Shadow Concealment come from assassin_basic, then the slot is
 * reassigned to instigator_basic for Instigate and Reliability.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.LightLayer;
import org.junit.jupiter.api.Test;

class AssassinAbilitiesTest extends HostTest {

    /**
     * Spawns a zombie on the ground at x, z, where it starts with 20 health.
     */
    private Zombie zombieAt(double x, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(x, 0, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void assassinStrikesHidesInShadowInstigatesAndIsRelied() {
        becomeWithGroup("assassin", 8, "assassin_basic", 0);

        // Mighty Blow: Strength V for 3 seconds, and the next hit lands with it
        assertEquals(List.of("§c§l💥 MIGHTY BLOW!", "§aUsed: Mighty Blow"), use("mighty_blow"));
        // Amplifier 4 is Strength V.
        assertEquals(4, dev.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        Zombie struck = zombieAt(1, 0);
        dev.attack(struck);
        // A single hit takes 16 of the zombie's 20 health, and the 1e-4 delta absorbs float
        // rounding.
        assertEquals(20f - 16f, struck.getHealth(), 1e-4);
        struck.discard();

        // Shadow Concealment: refused in full block light, invisible in the dark
        level.setBrightness(LightLayer.BLOCK, dev.blockPosition(), 15);
        assertEquals(List.of("§cToo bright! Find shadows!"), use("shadow_concealment"));
        assertFalse(dev.isInvisible());
        level.setBrightness(LightLayer.BLOCK, dev.blockPosition(), 0);
        assertEquals(List.of("§8Concealed in shadows...", "§aUsed: Shadow Concealment"), use("shadow_concealment"));
        assertTrue(dev.isInvisible());
        assertEquals(0, dev.getEffect(MobEffects.INVISIBILITY).getAmplifier());

        // Instigate: refused with one mob; with more, the two nearest target each other
        becomeWithGroup("assassin", 8, "instigator_basic", 0);
        Zombie far = zombieAt(10, 0);
        assertEquals(List.of("§cNeed at least 2 mobs nearby!"), use("instigate"));
        assertNull(far.getTarget());
        // first at (2, 0) and second at (0, -4) lie nearer than far at (10, 0), so they become
        // each other's targets and far stays untargeted.
        Zombie first = zombieAt(2, 0), second = zombieAt(0, -4);
        assertEquals(List.of("§6Instigated conflict!", "§aUsed: Instigate"), use("instigate"));
        assertSame(second, first.getTarget());
        assertSame(first, second.getTarget());
        assertNull(far.getTarget());

        // Reliability: a wolf attacking the caster is tamed and calmed; a player nearby gives Resistance III
        Wolf wolf = new Wolf(Wolf.TYPE, level);
        wolf.setPos(-3, 0, 0);
        // The wolf is already targeting Dev, so the ability must both tame it to Dev and clear
        // that target.
        wolf.setTarget(dev);
        level.addFreshEntity(wolf);
        // Alex joins and stands 5 blocks away. With a player nearby, Dev gets Resistance III,
        // amplifier 2.
        ServerPlayer alex = server.join("Alex", 0);
        alex.setPos(0, 0, 5);
        assertEquals(List.of("§aReliability activated!", "§aUsed: Reliability"), use("reliability"));
        assertTrue(wolf.isTame());
        assertEquals(dev.getUUID(), wolf.getOwnerUUID());
        assertNull(wolf.getTarget());
        assertEquals(2, dev.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
    }
}
