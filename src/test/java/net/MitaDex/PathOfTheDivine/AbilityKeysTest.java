/*
 * Tests key handling, screens and the different ability kinds end to end on top of HostTest.
 * Checks go against the server-side ability data, the client ability cache and the player's
 * action-bar messages. Each test gives the player a pathway and an ability group in a slot,
 * performs inputs, and asserts on screen texts, spirituality, cooldowns, charging and toggle
 * state. The helpers here collect rendered texts, click a widget by its label and read the ability
 * attachment; the remaining helpers come from HostTest.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityData;
import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityChargingIndicator;
import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityManagementScreen;
import net.MitaDex.PathOfTheDivine.Menu.CharacterScreen;
import net.MitaDex.PathOfTheDivine.Network.Ability.UseAbilityPacket;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class AbilityKeysTest extends HostTest {

    /**
     * Collects the texts drawn in one render with the mouse at 0, 0; the assertions search this
     * list for labels.
     */
    private List<String> screenTexts() {
        return mc.render(0, 0).getTexts();
    }

    /**
     * Clicks one pixel inside the top-left corner of the first widget whose label matches, with
     * button 0, then ticks the server once so anything the click sent is handled before the caller
     * asserts. A label with no match throws from orElseThrow.
     */
    private void click(String buttonLabel) {
        Button button = mc.screen.getWidgets().stream().filter(b -> b.getMessage().getString().equals(buttonLabel)).findFirst().orElseThrow();
        mc.screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
        server.tick();
    }

    /**
     * Fetched again on each call, so every assertion sees the player's current ability data.
     */
    private PlayerAbilityData abilities() {
        return dev.getData(ModAttachments.ABILITY_DATA);
    }

    @Test
    void characterMenuShowsTheStatusAndOffersManagementToBeyondersOnly() {
        // For a non-beyonder, the character screen shows only the human title and has no widgets.
        // Key code 256 is Escape, which closes it.
        press(K);
        assertInstanceOf(CharacterScreen.class, mc.screen);
        assertTrue(screenTexts().contains("Ordinary Human"), screenTexts().toString());
        assertTrue(mc.screen.getWidgets().isEmpty());
        mc.screen.keyPressed(256, 0, 0);
        assertNull(mc.screen);

        // After becoming a seer of sequence 9, the same screen lists the beyonder status, full
        // spirituality and the management button.
        run("/pathofthedivine beyonder seer 9");
        press(K);
        List<String> texts = screenTexts();
        assertTrue(texts.containsAll(List.of("Beyonder", "Sequence: 9: Seer", "Spirituality: 100 / 100", "Manage Abilities")), texts.toString());
    }

    @Test
    void managementScreenAssignsAGroupToASlotAndClearsIt() {
        run("/pathofthedivine beyonder seer 9");
        press(K);
        click("Manage Abilities");
        AbilityManagementScreen screen = assertInstanceOf(AbilityManagementScreen.class, mc.screen);
        assertTrue(screenTexts().containsAll(List.of("Divination Abilities", "(5 abilities)")), screenTexts().toString());

        // The management screen is 256 by 200 and centred, so clicks are given relative to its
        // top-left corner. The offset 45 down picks the group row, and the later offset 125 down
        // picks the slot that Clear Slot acts on.
        int x = (screen.width - 256) / 2, y = (screen.height - 200) / 2;
        screen.mouseClicked(x + 20, y + 45, 0);
        click("Assign to Z");
        assertEquals("seer_basic", abilities().getSlotGroup(0).getId());
        // The client cache shows the group's first ability, its cost of 50, and its position as 1
        // of 5.
        assertEquals("Mineral Divination", ClientAbilityData.getAbilityName(0));
        assertEquals(50, ClientAbilityData.getCost(0));
        assertEquals("1/5", ClientAbilityData.getCount(0));

        screen.mouseClicked(x + 20, y + 125, 0);
        click("Clear Slot");
        assertNull(abilities().getSlotGroup(0));
        assertEquals("Empty", ClientAbilityData.getAbilityName(0));
    }

    @Test
    void instantAbilityIsUsedOncePerPressAndRefusedOnCooldownOrWithoutSpirituality() {
        becomeWithGroup("seer", 9, "seer_basic", 0);
        dev.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.IRON_INGOT));
        level.setBlock(dev.blockPosition().offset(10, 0, 0), Blocks.IRON_ORE.defaultBlockState(), 3);

        press(Z);
        // Only success and failure lines are kept, so exactly one success message is expected. The
        // cost of 50 leaves 50 spirituality.
        assertEquals(List.of("§aUsed: Mineral Divination"), dev.getActionBar().stream().filter(l -> l.startsWith("§a") || l.startsWith("§c")).toList());
        assertEquals(50, Spirituality.get(dev));
        assertTrue(abilities().isOnCooldown("mineral_divination"));

        // A second press while the cooldown runs is refused with a cooldown message.
        press(Z);
        assertTrue(dev.getActionBar().get(dev.getActionBar().size() - 1).startsWith("§cOn cooldown: "));

        // Cycling selects the next ability, whose cost of 40 is what the refusal at zero
        // spirituality names.
        cycle(Z);
        Spirituality.set(dev, 0);
        press(Z);
        assertEquals("§cNot enough spirituality! Need: 40", lastBar());

        // The server refuses a use packet for an ability that must be charged
        becomeWithGroup("sleepless", 8, "midnight_poet_basic", 1);
        // Sending the packet directly checks that the server itself refuses a charged ability used
        // through the instant path.
        PacketDistributor.sendToServer(new UseAbilityPacket(1));
        assertEquals("§cThis ability must be charged! Hold the key.", lastBar());
    }

    private String lastBar() {
        return dev.getActionBar().get(dev.getActionBar().size() - 1);
    }

    @Test
    void chargedAbilityChargesWhileHeldAndIsUsedOnRelease() {
        becomeWithGroup("sleepless", 8, "midnight_poet_basic", 0);
        selectOnZ("brave");

        // A 20-tick hold is too short, so the release is refused and no strength effect is
        // applied.
        hold(Z, 20);
        assertTrue(lastBar().startsWith("§cNot fully charged! "), lastBar());
        assertFalse(dev.hasEffect(MobEffects.DAMAGE_BOOST));

        mc.setKey(Z, true);
        // Charging is still active at 60 ticks; the test expects the full 110 ticks to reach full
        // charge, so the release uses the ability and starts its cooldown.
        ticks(60);
        assertTrue(AbilityChargingIndicator.isCharging(0));
        ticks(50);
        mc.setKey(Z, false);
        // One server tick after the release lets the release be handled and charging end.
        server.tick();
        assertFalse(AbilityChargingIndicator.isCharging(0));
        assertTrue(dev.getActionBar().stream().anyMatch(l -> l.contains("Used: Brave")), dev.getActionBar().toString());
        assertTrue(abilities().isOnCooldown("brave"));
    }

    @Test
    void hybridChargeDrainsSpiritualityAndBeingHurtInterruptsIt() {
        becomeWithGroup("hunter", 9, "hunter_basic", 0);
        selectOnZ("spirit_lance");
        int before = Spirituality.get(dev);

        mc.setKey(Z, true);
        ticks(10);
        // A hybrid charge drains spirituality while held, which shows after 10 ticks.
        assertTrue(Spirituality.get(dev) < before);
        assertTrue(abilities().isCharging(0));

        // Mental stability is set to 0 before the hit from a zombie damage source; the test then
        // expects the charge to stop with an Interrupted message.
        abilities().setMentalStability(0f);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        dev.hurt(dev.damageSources().mobAttack(zombie), 1f);
        assertFalse(abilities().isCharging(0));
        assertEquals("§cInterrupted!", lastBar());
        // Releasing the key here keeps it from being left held when the test ends.
        mc.setKey(Z, false);
        server.tick();
    }

    @Test
    void toggleAbilitySwitchesOnDrainsEachTickAndSwitchesOffOnTheNextPress() {
        becomeWithGroup("sleepless", 9, "sleepless_basic", 0);
        selectOnZ("night_see");
        assertTrue(dev.getActionBar().stream().noneMatch(l -> l.contains("must be charged")));

        press(Z);
        assertTrue(abilities().isToggleActive(0));
        assertTrue(dev.hasEffect(MobEffects.NIGHT_VISION));
        int on = Spirituality.get(dev);
        ticks(10);
        // A drop of at least 9 over 10 ticks checks that the toggle drains nearly every tick.
        assertTrue(Spirituality.get(dev) <= on - 9);

        press(Z);
        assertFalse(abilities().isToggleActive(0));
        assertFalse(dev.hasEffect(MobEffects.NIGHT_VISION));
        // The cooldown is checked after switching off, and the night vision effect has already
        // been removed.
        assertTrue(abilities().isOnCooldown("night_see"));

        // Forced off when spirituality runs out
        ticks(200);
        // After the wait, this press switches the toggle on again; setting spirituality to 0 then
        // forces it off within two ticks.
        press(Z);
        Spirituality.set(dev, 0);
        ticks(2);
        assertFalse(abilities().isToggleActive(0));
        assertTrue(lastBar().startsWith("§cOut of spirituality!"), lastBar());
    }

    @Test
    void altAndTheSlotKeyCycleToTheNextAbilityOfTheGroup() {
        becomeWithGroup("seer", 9, "seer_basic", 0);
        cycle(Z);
        // Cycling moves the selection to index 1, the second of five abilities, and the newly
        // selected ability is not put on cooldown.
        assertEquals(1, abilities().getSlotGroup(0).getSelectedIndex());
        assertEquals("Danger Divination", ClientAbilityData.getAbilityName(0));
        assertEquals("2/5", ClientAbilityData.getCount(0));
        assertFalse(abilities().isOnCooldown("danger_divination"));
    }
}
