package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HunterAbilitiesTest extends HostTest {

    /** Selects the ability on Z and holds Z for the given ticks (a press if 0) with full spirituality; returns the new action-bar lines. */
    private List<String> use(String abilityId, int holdTicks) {
        Spirituality.set(dev, 200);
        selectOnZ(abilityId);
        int from = dev.getActionBar().size();
        // With 0 ticks this is a press. Otherwise Z is held for that many ticks, and
        // release-triggered abilities fire on the tick after.
        if (holdTicks == 0) press(Z);
        else hold(Z, holdTicks);
        return List.copyOf(dev.getActionBar().subList(from, dev.getActionBar().size()));
    }

    private Zombie zombieAt(double x, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(x, 0, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /** The lance's explosion hurts by half its damage, less with the distance from the impact point. */
    private static float blast(float damage, float radius, Zombie zombie, Vec3 impact) {
        // For example, damage 12 and radius 2, with the zombie 1 block from the impact: 12 × (1 -
        // 1/2) × 0.5 = 3.
        return damage * (float) (1 - zombie.position().distanceTo(impact) / radius) * 0.5f;
    }

    @Test
    void hunterLeapsThrowsSpiritLancesByChargeAndProvokes() {
        becomeWithGroup("hunter", 8, "hunter_basic", 0);
        dev.setYRot(-90);

        // Hunter Leap: thrown forward (east) and up
        assertEquals(List.of("§6→ Leap!", "§aUsed: Hunter Leap"), use("hunter_leap", 0));
        // Dev moves at least 4 blocks east and half a block up, with no sideways drift.
        assertTrue(dev.getX() >= 4 && dev.getY() >= 0.5 && Math.abs(dev.getZ()) < 1e-6, dev.position().toString());
        // Position and velocity are reset so the lance shots start from the origin.
        dev.setPos(0, 0, 0);
        dev.setDeltaMovement(Vec3.ZERO);
        ticks(1);

        // Spirit Lance refused when released before its minimum charge
        assertEquals(List.of("§cNot charged enough! Hold longer."), use("spirit_lance", 10));

        // Spirit Lance, MEDIUM (25 of 80 ticks): 12 to the first one on the look line, a 2-block blast around the impact
        Zombie hit = zombieAt(6, 0), nearImpact = zombieAt(5.5, 1), aside = zombieAt(6, 4);
        List<String> told = use("spirit_lance", 25);
        assertTrue(told.containsAll(List.of("§e⚡ SPIRIT LANCE [MEDIUM] ⚡", "§eUsed: Spirit Lance §7[MEDIUM]")), told.toString());
        Vec3 impact = new Vec3(5.5, dev.getEyeY(), 0);
        // "At most" because the first zombie may also take some of the blast.
        assertTrue(hit.getHealth() <= 20 - 12, "" + hit.getHealth());
        assertEquals(20 - blast(12, 2, nearImpact, impact), nearImpact.getHealth(), 1e-3);
        assertEquals(20, aside.getHealth());
        // Zombies are cleared so they cannot catch the next lance or its blast.
        level.getAllEntities().stream().filter(e -> e instanceof Zombie).forEach(e -> e.discard());

        // Spirit Lance, STRONG (45 ticks): 18, pierces through to the wall, and a 3-block blast there
        ticks(200);
        // The wall sits at eye height at x 10. The pierced zombie takes exactly 18 because it is 6
        // blocks from the blast at the wall, outside its 3-block radius.
        level.setBlock(new BlockPos(10, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        Zombie pierced = zombieAt(4, 0), behindWall = zombieAt(12, 0);
        told = use("spirit_lance", 45);
        assertTrue(told.contains("§6Used: Spirit Lance §7[STRONG]"), told.toString());
        assertEquals(20 - 18, pierced.getHealth());
        assertEquals(20 - blast(18, 3, behindWall, new Vec3(10, dev.getEyeY(), 0)), behindWall.getHealth(), 1e-3);

        // Provoke, charged 40 of 60 ticks (STRONG, x1.5): within 22.5 blocks weakened for 300 ticks and drawn to the caster
        becomeWithGroup("hunter", 8, "provoker_basic", 0);
        // The 22.5-block reach is 15 × 1.5. The zombie 20 blocks west is inside it; the one 30
        // blocks west is not.
        Zombie near = zombieAt(-20, 0), beyond = zombieAt(-30, 0);
        assertEquals(List.of("§cProvoked!", "§6Used: Provoke §a[READY]"), use("provoke", 40));
        assertSame(dev, near.getTarget());
        // Amplifier 1 is Weakness II.
        assertEquals(1, near.getEffect(MobEffects.WEAKNESS).getAmplifier());
        assertEquals(300, near.getEffect(MobEffects.WEAKNESS).getDuration());
        assertNull(beyond.getTarget());
        assertFalse(beyond.hasEffect(MobEffects.WEAKNESS));
        assertFalse(dev.hasEffect(MobEffects.WEAKNESS));
    }
}
