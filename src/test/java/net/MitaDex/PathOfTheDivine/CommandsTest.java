/*
 * Runs the mod's chat commands as Dev, and in places as a joined player Alex, then checks the chat
 * reply, the server-side attachments and the client-side copies. run performs a command and ticks
 * once. Tests that read client data tick once more first.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientBeyonderData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientLuckData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientSanityData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {

    @Test
    void beyonderCommandSetsPathwaySequenceSpiritualityAndSyncsTheClient() {
        // Seer sequence 9 starts at full spirituality, 100 of 100, with the seer_basic group
        // granted.
        run("/pathofthedivine beyonder seer 9");
        ticks(1);

        assertEquals("Set Dev to Seer pathway, Sequence 9 (Seer)", lastChat());
        assertEquals(100, Spirituality.get(dev));
        assertEquals(100, Spirituality.getMax(dev));
        assertTrue(dev.getData(ModAttachments.ABILITY_DATA).getGroup("seer_basic") != null);
        assertTrue(ClientBeyonderData.isBeyonder());
        assertEquals("Seer", ClientBeyonderData.getSequenceName());
        // Slot 0 still shows Empty: the command grants the group but puts nothing in a slot.
        assertEquals("Empty", ClientAbilityData.getAbilityName(0));

        run("/pathofthedivine info");
        // info prints a name header, then pathway, sequence with its name, and current/max
        // spirituality, each on its own line.
        assertEquals("=== Dev ===\nPathway: Seer\nSequence: 9 (Seer)\nSpirituality: 100/100", lastChat());

        // Another player, by name; sequence 10 takes the status away
        ServerPlayer alex = server.join("Alex", 0);
        run("/pathofthedivine beyonder Alex sailor 8");
        assertEquals("Set Alex to Sailor pathway, Sequence 8 (Folk Of Rage)", lastChat());
        // Sailor sequence 8 has max spirituality 200, against 100 for seer sequence 9.
        assertEquals(200, Spirituality.getMax(alex));
        // Sequence 10 is the top of the accepted range, and it removes beyonder status instead of
        // setting a sequence.
        run("/pathofthedivine beyonder Alex sailor 10");
        assertEquals("Removed beyonder status from Alex", lastChat());
        assertFalse(alex.getData(ModAttachments.BEYONDER_DATA).isBeyonder());
    }

    @Test
    void settingTheSequenceAgainKeepsEachGroupsSelectedAbility() {
        // Each row pairs a pathway with one of its groups. Sleepless and marauder each appear
        // twice with different groups.
        String[][] groups = {{"apprentice", "apprentice_basic"}, {"sleepless", "sleepless_basic"},
                {"sleepless", "midnight_poet_basic"}, {"marauder", "marauder_basic"}, {"marauder", "swindler_basic"}};
        for (String[] group : groups) {
            run("/pathofthedivine beyonder " + group[0] + " 8");
            // Index 1 is selected at sequence 8, and it must survive the change to sequence 7.
            dev.getData(ModAttachments.ABILITY_DATA).getGroup(group[1]).setSelectedIndex(1);
            run("/pathofthedivine beyonder " + group[0] + " 7");
            assertEquals(1, dev.getData(ModAttachments.ABILITY_DATA).getGroup(group[1]).getSelectedIndex(), group[1]);
        }
    }

    @Test
    void beyonderCommandRefusesUnknownPathwaysAndSequencesOutOfRange() {
        run("/pathofthedivine beyonder wizard 9");
        List<String> chat = dev.getChat();
        // An unknown pathway gives two lines, the second listing the eight accepted pathways.
        assertEquals(List.of("§cInvalid pathway: wizard",
                "§cValid pathways: seer, apprentice, sleepless, marauder, spectator, sailor, hunter, assassin"), chat);

        run("/pathofthedivine beyonder seer 11");
        // The integer argument itself refuses 11 with its out-of-range message, so Dev stays
        // human.
        assertEquals("§cInteger must not be more than 10, found 11", lastChat());
        assertFalse(dev.getData(ModAttachments.BEYONDER_DATA).isBeyonder());

        // An unknown player name is reported and nothing is set.
        run("/pathofthedivine beyonder Nobody seer 9");
        assertEquals("§cNo player was found", lastChat());
    }

    @Test
    void removeAndInfo() {
        // remove on a non-beyonder replies with an error, and info then calls Dev an Ordinary
        // Human.
        run("/pathofthedivine remove beyonder");
        assertEquals("§cDev is not a beyonder.", lastChat());
        run("/pathofthedivine info");
        assertEquals("Dev is an Ordinary Human", lastChat());

        run("/pathofthedivine beyonder hunter 9");
        run("/pathofthedivine remove Dev");
        ticks(1);
        assertEquals("Removed beyonder status from Dev", lastChat());
        assertFalse(ClientBeyonderData.isBeyonder());
        // After removal, max spirituality falls back to 50.
        assertEquals(50, Spirituality.getMax(dev));
        run("/pathofthedivine info Dev");
        assertEquals("Dev is an Ordinary Human", lastChat());
    }

    @Test
    void sanityAndLuckCommandsLandOnTheValueTyped() {
        run("/sanity set 50");
        ticks(1);
        assertEquals(50, dev.getData(ModAttachments.SANITY_DATA).get());
        // Only the prefix is checked; the rest of the reply is not asserted.
        assertTrue(lastChat().startsWith("§aSet sanity to 50 ["), lastChat());
        assertEquals(50, ClientSanityData.get());

        // reduce subtracts 30 from 50, leaving 20 for get to report. max then sets 100.
        run("/sanity reduce 30");
        run("/sanity get");
        assertTrue(lastChat().contains("20"), lastChat());
        run("/sanity max");
        assertEquals(100, dev.getData(ModAttachments.SANITY_DATA).get());

        run("/luck set 80");
        ticks(1);
        assertEquals(80, dev.getData(ModAttachments.LUCK_DATA).get());
        assertEquals(80, ClientLuckData.get());
        // 80 minus 70 leaves 10, reset gives 50, and min gives 0.
        run("/luck reduce 70");
        assertEquals(10, dev.getData(ModAttachments.LUCK_DATA).get());
        run("/luck reset");
        assertEquals(50, dev.getData(ModAttachments.LUCK_DATA).get());
        run("/luck min");
        assertEquals(0, dev.getData(ModAttachments.LUCK_DATA).get());

        run("/status");
        assertTrue(lastChat().contains("Dev's Status"), lastChat());
    }

    @Test
    void playersBelowPermissionLevelTwoCanRunNoneOfTheCommands() {
        // Alex joins at permission level 0. Each command is sent as Alex and answered as unknown,
        // as if it did not exist.
        ServerPlayer alex = server.join("Alex", 0);
        for (String command : List.of("/pathofthedivine info", "/sanity set 10", "/luck set 10", "/status")) {
            server.getCommands().performPrefixedCommand(alex.createCommandSourceStack(), command);
            assertEquals("§cUnknown or incomplete command", alex.getChat().get(alex.getChat().size() - 1));
        }
        // Alex's sanity is still 100, so /sanity set 10 had no effect.
        assertEquals(100, alex.getData(ModAttachments.SANITY_DATA).get());
    }
}
