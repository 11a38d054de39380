/*
 * Exercises Seer abilities cast with the Z key. The divination test calls cycle(Z) between casts
 * and expects a different divination each time, so its steps depend on that order. Each cast is
 * checked through chat, told messages, recorded particles, sounds and effects, and spirituality is
 * set to 200 before later casts. A second test turns Spirit Vision on and expects it forced off
 * underwater.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SeerAbilitiesTest extends HostTest {

    /**
     * Spawns a zombie at the given coordinates and adds it to the level.
     */
    private Zombie zombie(double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(x, y, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /**
     * Counts recorded particle lines starting with the prefix; a trailing space in the prefix
     * keeps longer names that start the same way from being counted.
     */
    private long particles(String prefix) {
        return level.getParticles().stream().filter(p -> p.startsWith(prefix)).count();
    }

    @Test
    void divinationsFindOresThreatsVillagesAndPlayers() {
        becomeWithGroup("seer", 8, "seer_basic", 0);
        level.setBlock(new BlockPos(10, 0, 0), Blocks.IRON_ORE.defaultBlockState(), 3);

        // Mineral Divination: refused with an empty offhand, then points to the iron ore 10 blocks east
        press(Z);
        // The refused cast must start no cooldown and spawn no end_rod particle.
        assertTrue(told().contains("§cHold an ore or ingot in your offhand!"), told().toString());
        assertFalse(dev.getData(ModAttachments.ABILITY_DATA).isOnCooldown("mineral_divination"));
        assertEquals(0, particles("end_rod"));

        Spirituality.set(dev, 200);
        dev.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_INGOT));
        press(Z);
        // The ore sits 10 blocks east along x; the particle and the chime are placed at its block
        // centre, 10.5 0.5 0.5.
        assertEquals("Closest Ore: §e10 blocks East", lastChat());
        assertTrue(level.getParticles().contains("end_rod 10.5 0.5 0.5 20"), level.getParticles().toString());
        assertEquals(7, particles("glow "));
        assertEquals(11, particles("wax_on "));
        assertTrue(level.getSounds().contains("amethyst_block_chime 10.5 0.5 0.5"), level.getSounds().toString());
        assertTrue(told().contains("§aUsed: Mineral Divination"));

        // Danger Divination: counts the zombies, names the closest and gives Speed II
        cycle(Z);
        // Two zombies, 5 and 30 blocks away, are both counted, and the one at 5 is named closest.
        zombie(5, 0, 0);
        zombie(0, 0, -30);
        press(Z);
        assertTrue(told().contains("§c⚠ 2 hostile entities detected nearby!"), told().toString());
        assertEquals("§eClosest threat: 5.0 blocks away", lastChat());
        // Amplifier 1 is Speed II.
        assertEquals(1, dev.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());

        // Dream Divination: nothing near, then a single bell is a village
        cycle(Z);
        Spirituality.set(dev, 200);
        press(Z);
        assertEquals("§7No structures detected nearby", lastChat());
        // The second Dream cast comes 400 ticks later, with a bell placed 21 east, 3 up and 5
        // north.
        ticks(400);
        level.setBlock(new BlockPos(21, 3, -5), Blocks.BELL.defaultBlockState(), 3);
        Spirituality.set(dev, 200);
        press(Z);
        List<String> chat = dev.getChat();
        // Only the last two chat lines are compared.
        assertEquals(List.of("§6=== Dream Divination ===", "§eVillage detected"), chat.subList(chat.size() - 2, chat.size()));

        // Player Divination points to the command, which locates the named player
        cycle(Z);
        press(Z);
        assertEquals("§6[Player Divination] §eUse /divinePlayer <name> to locate a player", lastChat());
        // Alex is offset +10 in y, +30 in x and -40 in z, which the reply renders as Above, East
        // and North.
        ServerPlayer alex = server.join("Alex", 0);
        alex.setPos(30, 10, -40);
        run("/divinePlayer Alex");
        assertEquals("§6[Player Divination] §eAlex: 50 blocks Above East North", lastChat());
        run("/divinePlayer Nobody");
        // An unknown name gets the no-player message.
        assertEquals("§cNo player was found", lastChat());
    }

    @Test
    void spiritVisionGivesNightVisionRevealsInvisibleMobsAndEndsUnderWater() {
        becomeWithGroup("seer", 8, "seer_basic", 0);
        selectOnZ("seer_spirit_vision");
        // Only the hidden zombie is made invisible, so only it should start glowing.
        Zombie hidden = zombie(5, 0, 0), seen = zombie(6, 0, 0);
        hidden.setInvisible(true);

        press(Z);
        // Toggle slot 0 must be active, and amplifier 0 is Night Vision I.
        assertTrue(dev.getData(ModAttachments.ABILITY_DATA).isToggleActive(0));
        assertEquals(0, dev.getEffect(MobEffects.NIGHT_VISION).getAmplifier());
        assertTrue(dev.getChat().contains("§6Your eyes glow with spiritual light..."));
        ticks(20);
        assertTrue(hidden.hasEffect(MobEffects.GLOWING));
        assertFalse(seen.hasEffect(MobEffects.GLOWING));
        assertTrue(particles("end_rod") > 0);

        // Water at the block holding dev's eyes submerges them; one tick later the toggle must be
        // off, with night vision removed and the forced-deactivation message sent.
        level.setBlock(BlockPos.containing(dev.getX(), dev.getEyeY(), dev.getZ()), Blocks.WATER.defaultBlockState(), 3);
        ticks(1);
        assertFalse(dev.getData(ModAttachments.ABILITY_DATA).isToggleActive(0));
        assertFalse(dev.hasEffect(MobEffects.NIGHT_VISION));
        assertEquals("§7Your spiritual vision fades...", lastChat());
        assertTrue(told().contains("§cForced deactivation! §7Deactivated: Spirit Vision"), told().toString());
    }
}
