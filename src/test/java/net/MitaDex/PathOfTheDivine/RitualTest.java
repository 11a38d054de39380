/*
 * Drives the ritual altar end to end through the player dev. The tests place and open the altar,
 * put an offering in slot 0 and click ritual buttons on the open screen. They then check
 * spirituality, sanity, fatigue, chat and the altar's offering. The helpers share the fixed altar
 * position and the current screen, so a test must open the altar before it can look up or click a
 * button. Ritual outcomes are pinned by giving dev a random source that returns one fixed roll,
 * and other tests cover the menu closing and the offering persisting across a save and load.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar.RitualAltarBlockEntity;
import net.MitaDex.PathOfTheDivine.Blocks.PathOfTheDivineBlocks;
import net.MitaDex.PathOfTheDivine.Menu.Ritual.RitualAltarMenu;
import net.MitaDex.PathOfTheDivine.Menu.Ritual.RitualAltarScreen;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.MitaDex.PathOfTheDivine.Ritual.RitualCalculator;
import net.MitaDex.PathOfTheDivine.Ritual.RitualType;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class RitualTest extends HostTest {
    /**
     * Every helper and test uses this one spot two blocks east of the origin, so reopening the
     * altar replaces the block in place.
     */
    private final BlockPos pos = new BlockPos(2, 0, 0);

    /**
     * Places a fresh altar with flag 3 (update neighbours and notify clients), has dev use it and
     * ticks once so the screen is open before the test looks. The cast relies on the block entity
     * at pos being the altar's.
     */
    private RitualAltarBlockEntity openAltar() {
        level.setBlock(pos, PathOfTheDivineBlocks.RITUAL_ALTAR.get().defaultBlockState(), 3);
        dev.useBlock(pos);
        server.tick();
        return (RitualAltarBlockEntity) level.getBlockEntity(pos);
    }

    private Button button(String label) {
        // Matches the label text exactly and takes the first hit. If no widget matches, for
        // instance because the screen has closed, orElseThrow fails the test.
        return mc.screen.getWidgets().stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private void perform(String label) {
        Button b = button(label);
        // Clicks one pixel inside the button's top-left corner with mouse button 0, then ticks so
        // the server applies the ritual before anything is asserted.
        mc.screen.mouseClicked(b.getX() + 1, b.getY() + 1, 0);
        server.tick();
    }

    /** A random whose every roll is the given value. */
    private static RandomSource rolling(float value) {
        // Each draw returns the same value, with nextInt scaled by its bound. For example,
        // rolling(0.99f).nextInt(10) gives 9, and nextBoolean is true only below 0.5.
        return new RandomSource() {
            public float nextFloat() { return value; }
            public double nextDouble() { return value; }
            public int nextInt(int bound) { return (int) (value * bound); }
            public boolean nextBoolean() { return value < 0.5f; }
        };
    }

    @Test
    void altarScreenIsReadyOnceAnOfferingLiesOnTheAltar() {
        openAltar();
        assertInstanceOf(RitualAltarScreen.class, mc.screen);
        // With no offering, the screen reads Not Ready and the bestowment button is inactive.
        assertTrue(mc.render(0, 0).getTexts().contains("§cNot Ready"));
        assertFalse(button("Bestowment Ritual").active);

        // Slot 0 of the menu is the offering slot; obsidian there plus one tick flips the screen
        // to Ready.
        dev.containerMenu.getSlot(0).set(new ItemStack(Items.OBSIDIAN));
        server.tick();
        assertTrue(mc.render(0, 0).getTexts().contains("§aReady"));
        assertTrue(button("Bestowment Ritual").active);

        // Hovering a ritual shows its cost, one line each
        Button bestowment = button("Bestowment Ritual");
        // The rendered texts are passed as the failure message, so a miss shows everything that
        // was drawn.
        List<String> texts = mc.render(bestowment.getX() + 1, bestowment.getY() + 1).getTexts();
        assertTrue(texts.containsAll(List.of("§7Request divine rewards", "§8Cost: 100 Spirituality", "§c§lVery Rare!")), texts.toString());
    }

    @Test
    void altarMenuClosesWhenDevWalksAwayOrTheAltarIsBroken() {
        openAltar();
        // At x 12 dev is ten blocks from the altar at x 2; one tick must close both the server
        // menu and the client screen.
        dev.setPos(12, 0, 0);
        server.tick();
        assertFalse(dev.containerMenu instanceof RitualAltarMenu);
        assertNull(mc.screen);

        // Dev is moved back beside the altar before it is reopened.
        dev.setPos(0, 0, 0);
        openAltar();
        assertInstanceOf(RitualAltarMenu.class, dev.containerMenu);
        // Replacing the altar with air must also close the menu on the next tick.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        server.tick();
        assertFalse(dev.containerMenu instanceof RitualAltarMenu);
        assertNull(mc.screen);
    }

    @Test
    void successfulBestowmentCostsSpiritualityAndSanityAndGivesTheGoddessReward() {
        // The expected numbers imply 100 spirituality at the start, since a bestowment costing 100
        // leaves 0.
        run("/pathofthedivine beyonder seer 9");
        RitualAltarBlockEntity altar = openAltar();
        assertInstanceOf(RitualAltarMenu.class, dev.containerMenu).getSlot(0).set(new ItemStack(Items.OBSIDIAN));
        server.tick();
        // A roll of 0.0 is the lowest possible, so the success check passes.
        dev.setRandom(rolling(0.0f));

        perform("Bestowment Ritual");
        // On success, 100 spirituality is spent, sanity drops 10 to 90, fatigue is 25, the
        // offering is used up, a diamond is given and the screen closes.
        assertEquals(0, Spirituality.get(dev));
        assertEquals(90, dev.getData(ModAttachments.SANITY_DATA).get());
        assertEquals(25, dev.getData(ModAttachments.RITUAL_DATA).getRitualFatigue());
        assertTrue(altar.getOffering().isEmpty());
        assertTrue(dev.getInventory().items.stream().anyMatch(s -> s.is(Items.DIAMOND)));
        assertTrue(dev.getChat().contains("§6The deity bestows upon you: [Diamond]"), dev.getChat().toString());
        assertTrue(dev.getChat().contains("§6§lThe ritual succeeded! The divine has answered."));
        assertNull(mc.screen);
    }

    @Test
    void failedRitualsBringTheirConsequencesAndCostMoreSanity() {
        run("/pathofthedivine beyonder seer 9");
        openAltar();
        dev.containerMenu.getSlot(0).set(new ItemStack(Items.BOOK));
        server.tick();
        // A roll of 0.99 is meant to sit above the success chance, so the mediumship ritual fails.
        dev.setRandom(rolling(0.99f));

        perform("Mediumship Ritual");
        RitualData ritual = dev.getData(ModAttachments.RITUAL_DATA);
        // On failure, spirituality goes from 100 to 50 and sanity drops 40 to 60, against 10 on
        // success. Fatigue is 20, one failure is counted and corruption is at least 5.
        assertEquals(50, Spirituality.get(dev));
        assertEquals(60, dev.getData(ModAttachments.SANITY_DATA).get());
        assertEquals(20, ritual.getRitualFatigue());
        assertEquals(1, ritual.getFailedRitualsCount());
        assertTrue(ritual.getCorruption() >= 5);
        assertTrue(dev.getChat().contains("§4§lThe ritual failed! Something went terribly wrong..."));

        // Deity Prayer costs 75: with 50 left it is refused and nothing is spent
        openAltar().getInventory().setStackInSlot(0, new ItemStack(Items.BOOK));
        server.tick();
        perform("Deity Prayer Ritual");
        // The refusal leaves spirituality, sanity and the offering as they were.
        assertEquals("§cNot enough spirituality! (Need 75)", lastChat());
        assertEquals(50, Spirituality.get(dev));
        assertEquals(60, dev.getData(ModAttachments.SANITY_DATA).get());
        assertFalse(((RitualAltarBlockEntity) level.getBlockEntity(pos)).getOffering().isEmpty());

        // The chance never falls below 1%
        ritual.addCorruption(100);
        ritual.addMentalInstability(100);
        assertEquals(0.01f, RitualCalculator.calculateSuccessChance(dev, RitualType.BESTOWMENT,
                dev.getData(ModAttachments.BEYONDER_DATA), ritual));
    }

    @Test
    void offeringSurvivesASaveAndLoad() {
        // The block entity is looked up again after the load, so the assertion reads the reloaded
        // offering.
        openAltar().getInventory().setStackInSlot(0, new ItemStack(Items.WITHER_ROSE));
        server.saveWorld();
        server.loadWorld();
        assertEquals(Items.WITHER_ROSE, ((RitualAltarBlockEntity) level.getBlockEntity(pos)).getOffering().getItem());
    }
}
