/*
 * Checks two Sailor abilities. Storm Call is refused when dry and in rain brings one lightning
 * bolt onto the ground ten blocks ahead. Raging Blow is refused with no target in reach and
 * otherwise hits only the mob on dev's look line. Each use is checked against the exact messages
 * it returns, then entity positions, health and sounds.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SailorAbilitiesTest extends HostTest {

    /**
     * Lists every lightning bolt entity in the level at the moment of the call.
     */
    private List<LightningBolt> bolts() {
        return level.getAllEntities().stream().filter(e -> e instanceof LightningBolt).map(e -> (LightningBolt) e).toList();
    }

    @Test
    void sailorCallsLightningInRainAndStrikesWithRage() {
        becomeWithGroup("sailor", 8, "sailor_basic", 0);
        // A yaw of -90 faces dev toward positive x, which is why the stone at x 10 is where the
        // bolt lands, one block above it at y 0.
        dev.setYRot(-90);
        level.setBlock(new BlockPos(10, -1, 0), Blocks.STONE.defaultBlockState(), 3);

        // Storm Call: refused when dry; in rain a bolt strikes the ground 10 blocks ahead
        assertEquals(List.of("§cMust be raining to call storms!"), use("storm_call"));
        assertTrue(bolts().isEmpty());
        level.setRaining(true);
        assertEquals(List.of("§6⚡ Lightning called!", "§aUsed: Storm Call"), use("storm_call"));
        LightningBolt bolt = bolts().get(0);
        assertEquals(new BlockPos(10, 0, 0), bolt.blockPosition());
        assertEquals(1, bolts().size());

        // Raging Blow: refused with nothing in reach; then 12 damage and knockback to the one on the look line only
        becomeWithGroup("sailor", 8, "folk_of_rage_basic", 0);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level), beside = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(6, 0, 0);
        // The beside zombie stands 1.5 off the x axis, nearer than the target but off the look
        // line.
        beside.setPos(2, 0, 1.5);
        level.addFreshEntity(zombie);
        level.addFreshEntity(beside);
        // At x 6 the zombie is out of reach, so the blow is refused and nothing is damaged.
        assertEquals(List.of("§cNo target in reach!"), use("raging_blow"));
        assertEquals(20f, zombie.getHealth());

        zombie.setPos(3, 0, 0);
        assertEquals(List.of("§c§lRAGING BLOW!", "§aUsed: Raging Blow"), use("raging_blow"));
        // 20 health minus 12 damage leaves 8; the tolerance absorbs float rounding.
        assertEquals(8f, zombie.getHealth(), 1e-4);
        // Knockback must push the zombie further east and off the ground.
        assertTrue(zombie.getX() > 3 && zombie.getY() > 0, zombie.position().toString());
        assertEquals(20f, beside.getHealth());
        // The beside zombie must not move out of block (2, 0, 1).
        assertEquals(new BlockPos(2, 0, 1), beside.blockPosition());
        assertTrue(level.getSounds().stream().anyMatch(s -> s.startsWith(SoundEvents.PLAYER_ATTACK_STRONG + " 3.5 0.5 0.5")), level.getSounds().toString());
    }
}
