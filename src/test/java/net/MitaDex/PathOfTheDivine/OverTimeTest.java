/*
 * Advances the server tick by tick and checks what the mod's periodic jobs leave on Dev and in the
 * client data holders. Most jobs act on Dev's whole seconds, so nextSecond ticks until tickCount
 * is a multiple of 20, while the zero-sanity check waits for a multiple of 60 and the slot resync
 * check waits for 200. Fixed RandomSource seeds make the random rolls fall as each test needs.
 * Client copies are read after the ticks to show that the server sent the new values.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Blocks.PathOfTheDivineBlocks;
import net.MitaDex.PathOfTheDivine.Capability.MonsterStateData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientSanityData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientSpiritualityData;
import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivineItems;
import net.MitaDex.PathOfTheDivine.Items.Potions.BeyonderPotionItem;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Jobs run each tick or each second: spirituality, sanity, luck, monster state, cooldowns, stability, fatigue, resync. */
class OverTimeTest extends HostTest {

    /** Lets ticks pass up to Dev's next whole second (tickCount a multiple of 20). */
    private void nextSecond() {
        // The do-while always ticks at least once, so a call made exactly on a boundary moves a
        // full 20 ticks to the next one instead of returning at once.
        do server.tick(); while (dev.tickCount % 20 != 0);
    }

    private int amp(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        // Returns -1 when the effect is absent, so amplifier 0 (level I) stays distinct from no
        // effect.
        return dev.hasEffect(effect) ? dev.getEffect(effect).getAmplifier() : -1;
    }

    private Zombie zombieAt(double dx) {
        Zombie z = new Zombie(EntityType.ZOMBIE, level);
        // The offset is along X only, with the same Y and Z, so the distance to Dev is |dx|.
        z.setPos(dev.getX() + dx, dev.getY(), dev.getZ());
        level.addFreshEntity(z);
        return z;
    }

    private List<Zombie> zombies() {
        // Collects every zombie in the level, including any spawned by the luck job, not just
        // those made by zombieAt.
        return level.getAllEntities().stream().filter(e -> e instanceof Zombie).map(e -> (Zombie) e).toList();
    }

    @Test
    void beyonderRegainsSpiritualityEachSecondBySequenceUpToTheMax() {
        run("/pathofthedivine beyonder seer 9");
        Spirituality.set(dev, 10);
        nextSecond();
        // One second at Seer 9 adds 1, taking 10 to 11, and the client copy and its max of 100
        // arrive in the same pass.
        assertEquals(11, Spirituality.get(dev));
        assertEquals(11, ClientSpiritualityData.get());
        assertEquals(100, ClientSpiritualityData.getMax());
        // 19 more ticks stop short of the next whole second, so no further gain happens.
        ticks(19);
        assertEquals(11, Spirituality.get(dev));

        run("/pathofthedivine beyonder seer 5");
        Spirituality.set(dev, 600);
        nextSecond();
        // At sequence 5 the gain is 7 a second, so 600 becomes 607.
        assertEquals(607, Spirituality.get(dev));
        Spirituality.set(dev, 695);
        nextSecond();
        // 695 + 7 would be 702, but the result is capped at the sequence 5 maximum of 700.
        assertEquals(700, Spirituality.get(dev));
        assertEquals(700, ClientSpiritualityData.get());

        run("/pathofthedivine beyonder seer 10");
        ticks(40);
        // After the change to sequence 10, spirituality is 0 within 40 ticks, from the 700 it held
        // before.
        assertEquals(0, Spirituality.get(dev));
    }

    @Test
    void sanityAtThirtyWeakensConfusesAndSendsSoulsAndVisionsEachSecond() {
        dev.getData(ModAttachments.SANITY_DATA).set(30);
        dev.setRandom(RandomSource.create(4097)); // both 20% rolls land
        nextSecond();
        assertEquals(0, amp(MobEffects.WEAKNESS));
        assertEquals(1, amp(MobEffects.CONFUSION));
        assertEquals(0, amp(MobEffects.BLINDNESS));
        assertEquals(1, amp(MobEffects.MOVEMENT_SLOWDOWN));
        // Soul particles are matched by name and a trailing count of 3; the full list is printed
        // if nothing matches.
        assertTrue(level.getParticles().stream().anyMatch(p -> p.startsWith("soul ") && p.endsWith(" 3")), level.getParticles().toString());
        // The newest action bar line must be one of the four vision texts.
        assertTrue(List.of("§4§lTHEY SEE YOU", "§4§lMADNESS AWAITS", "§4§lLOSE YOURSELF", "§4§lSURRENDER")
                .contains(dev.getActionBar().get(dev.getActionBar().size() - 1)), dev.getActionBar().toString());
    }

    @Test
    void sanityEffectsGoByState() {
        nextSecond();
        // At default sanity one second applies no effect at all.
        assertTrue(dev.getActiveEffects().isEmpty());

        dev.getData(ModAttachments.SANITY_DATA).set(10);
        nextSecond();
        // Sanity 10 raises weakness and slowness to amplifier 2 and keeps blindness at 0.
        assertEquals(2, amp(MobEffects.WEAKNESS));
        assertEquals(2, amp(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(0, amp(MobEffects.BLINDNESS));

        dev.getData(ModAttachments.SANITY_DATA).set(0);
        // This waits for a tick that is a multiple of 60 rather than 20 before reading the
        // zero-sanity effects: weakness and mining fatigue at 10, confusion at 5.
        do server.tick(); while (dev.tickCount % 60 != 0);
        assertEquals(10, amp(MobEffects.WEAKNESS));
        assertEquals(10, amp(MobEffects.DIG_SLOWDOWN));
        assertEquals(5, amp(MobEffects.CONFUSION));
        assertEquals("§4§l§nYOU HAVE LOST YOUR MIND - DIE OR REMAIN BROKEN", lastChat());
    }

    @Test
    void wakingUpRestoresFiveSanityUpToTheMaxAndSyncsIt() {
        run("/sanity set 50");
        // Waking adds 5 sanity, 50 to 55, and one tick lets the value reach the client copy.
        dev.stopSleepInBed(true, true);
        server.tick();
        assertEquals(55, dev.getData(ModAttachments.SANITY_DATA).get());
        assertEquals("§aYour mind feels clearer (+5 Sanity)", lastChat());
        assertEquals(55, ClientSanityData.get());

        run("/sanity set 98");
        dev.stopSleepInBed(true, true);
        // 98 + 5 is capped at 100; only the server value is read, so no tick is needed.
        assertEquals(100, dev.getData(ModAttachments.SANITY_DATA).get());
        int told = dev.getChat().size();
        dev.stopSleepInBed(true, true);
        assertEquals(100, dev.getData(ModAttachments.SANITY_DATA).get());
        // Waking at the maximum adds nothing and sends no message, so the chat length is
        // unchanged.
        assertEquals(told, dev.getChat().size());
    }

    @Test
    void cursedPlayerDropsStumblesMeetsAZombieAndIsToldEachSecond() {
        dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_NUGGET, 5));
        dev.getData(ModAttachments.LUCK_DATA).set(0);
        dev.setRandom(RandomSource.create(4767)); // drop, trip, mob and message rolls all land
        nextSecond();

        // One nugget of the five is dropped and appears as an item entity.
        assertEquals(4, dev.getMainHandItem().getCount());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(Items.GOLD_NUGGET)));
        // The trip sets an upward velocity of 0.4.
        assertEquals(0.4, dev.getDeltaMovement().y, 1e-6);
        assertEquals(1, zombies().size());
        // The distance is horizontal only, because it uses the zombie's own Y; it must fall
        // between 6 and 18.
        double d = Math.sqrt(zombies().get(0).distanceToSqr(dev.getX(), zombies().get(0).getY(), dev.getZ()));
        assertTrue(d > 6 && d < 18, "zombie at " + d);
        assertTrue(dev.getActionBar().containsAll(List.of("§c§lYou accidentally drop Gold Nugget!", "§c§lYou trip and fall!",
                "§c§oMisfortune plagues you...")), dev.getActionBar().toString());
    }

    @Test
    void luckEffectsGoByTier() {
        dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOLD_NUGGET, 5));
        dev.getData(ModAttachments.LUCK_DATA).set(30);
        dev.setRandom(RandomSource.create(102782)); // unlucky: drop, stumble and mob rolls land
        nextSecond();
        // Luck 30 also drops one nugget of the five and spawns one zombie, with a milder stumble
        // message.
        assertEquals(4, dev.getMainHandItem().getCount());
        assertTrue(dev.getActionBar().contains("§6You stumble!"), dev.getActionBar().toString());
        assertEquals(1, zombies().size());

        // Neutral: the same low rolls do nothing
        dev.getData(ModAttachments.LUCK_DATA).set(50);
        // The seed that made every cursed roll land does nothing at luck 50: the count, the zombie
        // total and the action bar length all stay the same.
        dev.setRandom(RandomSource.create(4767));
        int told = dev.getActionBar().size();
        nextSecond();
        assertEquals(4, dev.getMainHandItem().getCount());
        assertEquals(1, zombies().size());
        assertEquals(told, dev.getActionBar().size());
    }

    @Test
    void attackMissesOnARollUnderTheTierChance() {
        Zombie zombie = zombieAt(1);
        dev.getData(ModAttachments.LUCK_DATA).set(0);
        dev.setRandom(RandomSource.create(6144)); // roll 0.28: under cursed 0.3, over unlucky 0.15
        dev.attack(zombie);
        // The missed swing leaves the zombie at its full 20 health and plays the weak attack
        // sound.
        assertEquals(20, zombie.getHealth());
        assertEquals("§c§lYour attack misses!", dev.getActionBar().get(dev.getActionBar().size() - 1));
        assertTrue(level.getSounds().stream().anyMatch(s -> s.startsWith("player_attack_weak ")), level.getSounds().toString());

        dev.getData(ModAttachments.LUCK_DATA).set(30);
        dev.setRandom(RandomSource.create(6144));
        dev.attack(zombie);
        // At luck 30 the same 0.28 roll is over 0.15, so the hit lands for 1 damage.
        assertEquals(19, zombie.getHealth());
    }

    @Test
    void failedPotionMakesAMonsterThatIsHeldStillAttacksTheNearestAndIsCuredByDeath() {
        dev.setItemInHand(InteractionHand.MAIN_HAND, BeyonderPotionItem.createPotion(PathOfTheDivineItems.BEYONDER_POTION.get(), "seer", 9));
        dev.setRandom(RandomSource.create(1)); // roll 0.73: past the 70% success, in the 20% monster band
        dev.useItem(InteractionHand.MAIN_HAND);
        MonsterStateData monster = dev.getData(ModAttachments.MONSTER_STATE);
        assertTrue(monster.isMonster());
        assertTrue(dev.getChat().contains("§4§l§n✦ YOU HAVE LOST CONTROL! ✦"), dev.getChat().toString());

        // Zombies stand 2 and 3.5 blocks away; only the nearer one is attacked.
        Zombie near = zombieAt(2), far = zombieAt(3.5);
        dev.setDeltaMovement(1, 0, 1);
        ticks(20);
        // After 20 ticks a held monster has its X motion zeroed and its speed at 0.
        assertEquals(0, dev.getDeltaMovement().x);
        assertEquals(0, dev.getSpeed());
        assertEquals(0, amp(MobEffects.BLINDNESS));
        assertEquals(4, amp(MobEffects.WEAKNESS));
        assertEquals(255, amp(MobEffects.MOVEMENT_SLOWDOWN));
        // The near zombie loses 8 health over those 20 ticks, while the far one stays at 20.
        assertEquals(12, near.getHealth());
        assertEquals(20, far.getHealth());
        ticks(80);
        // After 100 ticks in total, the newest action bar line is the monster's whisper.
        assertEquals("§4§k||||§r §4Kill... destroy... consume...§r §4§k||||§r", dev.getActionBar().get(dev.getActionBar().size() - 1));

        // Items and blocks are refused
        dev.setItemInHand(InteractionHand.MAIN_HAND, BeyonderPotionItem.createPotion(PathOfTheDivineItems.BEYONDER_POTION.get(), "seer", 9));
        // Using the potion while a monster fails and leaves the stack at 1.
        assertEquals(InteractionResult.FAIL, dev.useItem(InteractionHand.MAIN_HAND));
        assertEquals(1, dev.getMainHandItem().getCount());
        BlockPos altar = dev.blockPosition().offset(0, 0, 2);
        level.setBlock(altar, PathOfTheDivineBlocks.RITUAL_ALTAR.get().defaultBlockState(), 3);
        assertEquals(InteractionResult.FAIL, dev.useBlock(altar));
        // Using the altar opens no menu; the player's own inventory menu stays current.
        assertTrue(dev.containerMenu == dev.inventoryMenu);

        dev.kill();
        // The data object taken before the death shows the flag cleared.
        assertFalse(monster.isMonster());
        assertEquals("§7Death has released you from the transformation...", lastChat());
    }

    @Test
    void eachTickCooldownsAndStabilityRecoverFatigueEverySixtyAndSlotsResyncEveryTwoHundred() {
        becomeWithGroup("seer", 9, "seer_basic", 0);
        PlayerAbilityData abilities = dev.getData(ModAttachments.ABILITY_DATA);
        RitualData ritual = dev.getData(ModAttachments.RITUAL_DATA);
        int start = dev.tickCount;
        abilities.setCooldown("mineral_divination", 300);
        abilities.setMentalStability(0.5f);
        ritual.addRitualFatigue(10);
        // A stale name in client slot 0 shows whether the resync has run yet.
        ClientAbilityData.setSlotAbility(0, "Stale", 0, 0, "");

        while (dev.tickCount < 199) server.tick();
        assertEquals("Stale", ClientAbilityData.getAbilityName(0));
        server.tick();
        // Each tick from start to 200 lowers the cooldown by 1 and raises stability by 0.001; with
        // start at 20, for example, passed is 180, the cooldown 120 and stability 0.68.
        int passed = 200 - start;
        assertEquals("Mineral Divination", ClientAbilityData.getAbilityName(0));
        assertEquals(300 - passed, ClientAbilityData.getCooldown(0));
        assertEquals(300 - passed, abilities.getCooldown("mineral_divination"));
        assertEquals(0.5f + passed * 0.001f, abilities.getMentalStability(), 1e-4);
        // Fatigue 10 falls to 7 by tick 200, one point at each multiple of 60 passed.
        assertEquals(7, ritual.getRitualFatigue());

        // Running the remaining 300 - passed ticks brings the cooldown down to zero.
        ticks(300 - passed);
        assertFalse(abilities.isOnCooldown("mineral_divination"));

        // Fatigue stays while the last ritual is under three seconds old
        int fatigue = ritual.getRitualFatigue();
        // The ritual time is in wall-clock milliseconds, not ticks.
        ritual.setLastRitualTime(System.currentTimeMillis());
        ticks(60);
        assertEquals(fatigue, ritual.getRitualFatigue());
    }
}
