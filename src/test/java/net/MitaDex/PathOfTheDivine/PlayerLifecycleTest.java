/*
 * Checks which player state survives login, death and rejoining, and what is sent again to the
 * client data holders. seerWithState gives each attachment a recognisable value, 37, 12, 40 and
 * 25. Each test then leaves, respawns or rejoins, clears the client copies where that matters,
 * ticks once and compares. The monster flag is the case that differs: rejoining keeps it, but
 * death clears it.
 */
package net.MitaDex.PathOfTheDivine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Capability.MonsterStateData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientAbilityData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientBeyonderData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientLuckData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientSanityData;
import net.MitaDex.PathOfTheDivine.Client.Data.ClientSpiritualityData;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Login syncs, what a death carries to the respawned player, and what leaving and joining again keeps. */
class PlayerLifecycleTest extends HostTest {

    /** A Seer 9 with the basic group on Z, 37 spirituality, 12 corruption, sanity 40 and luck 25. */
    private void seerWithState() {
        becomeWithGroup("seer", 9, "seer_basic", 0);
        Spirituality.set(dev, 37);
        dev.getData(ModAttachments.RITUAL_DATA).addCorruption(12);
        dev.getData(ModAttachments.SANITY_DATA).set(40);
        dev.getData(ModAttachments.LUCK_DATA).set(25);
    }

    @Test
    void loginSetsUpAndSyncsSpiritualityBeyonderSanityAndLuckAndReinitializesAbilities() {
        assertEquals(0, ClientSpiritualityData.get());
        // Before any setup the client shows spirituality 0 with a max of 50.
        assertEquals(50, ClientSpiritualityData.getMax());

        seerWithState();
        server.leave(dev);
        // The client copies are cleared first, so the values read after the tick can only come
        // from the login sync.
        ClientSpiritualityData.set(0, 0);
        ClientBeyonderData.reset();
        ClientSanityData.set(0, 0);
        ClientLuckData.set(0, 0);
        // join puts a new player object into the dev field, and every later read uses it.
        dev = server.join("Dev", 2);
        // The group and active preset are present right after join, before any tick.
        assertNotNull(dev.getData(ModAttachments.ABILITY_DATA).getGroup("seer_basic"));
        assertNotNull(dev.getData(ModAttachments.ABILITY_DATA).getActivePreset());
        server.tick();

        assertEquals(37, ClientSpiritualityData.get());
        // The max shown rises from 50 to 100 once the Seer 9 state is synced.
        assertEquals(100, ClientSpiritualityData.getMax());
        assertTrue(ClientBeyonderData.isBeyonder());
        assertEquals("seer", ClientBeyonderData.getPathway());
        assertEquals(9, ClientBeyonderData.getSequence());
        assertEquals(40, ClientSanityData.get());
        assertEquals(25, ClientLuckData.get());
    }

    @Test
    void respawnCarriesBeyonderRitualSpiritualitySlotsSanityAndLuckAndNoMonster() {
        seerWithState();
        // The monster flag is set so the respawn can be seen to drop it.
        dev.getData(ModAttachments.MONSTER_STATE).setMonster(true);
        dev.kill();
        // respawn returns a new player, and every later read goes through fresh rather than dev.
        ServerPlayer fresh = server.respawn(dev);
        // Client ability data is reset, so the slot 0 name can only come from a resync after the
        // respawn.
        ClientAbilityData.reset();
        server.tick();

        BeyonderData beyonder = fresh.getData(ModAttachments.BEYONDER_DATA);
        assertTrue(beyonder.isBeyonder());
        assertEquals("seer", beyonder.getPathway());
        assertEquals(9, beyonder.getSequence());
        assertEquals(37, Spirituality.get(fresh));
        assertEquals(100, Spirituality.getMax(fresh));
        assertEquals(12, fresh.getData(ModAttachments.RITUAL_DATA).getCorruption());
        assertEquals("seer_basic", fresh.getData(ModAttachments.ABILITY_DATA).getSlotGroup(0).getId());
        assertEquals(40, fresh.getData(ModAttachments.SANITY_DATA).get());
        assertEquals(25, fresh.getData(ModAttachments.LUCK_DATA).get());
        // Unlike the other state, the monster flag does not carry across death.
        assertFalse(fresh.getData(ModAttachments.MONSTER_STATE).isMonster());

        assertEquals("Mineral Divination", ClientAbilityData.getAbilityName(0));
        assertEquals(37, ClientSpiritualityData.get());
        assertEquals(40, ClientSanityData.get());
        assertEquals(25, ClientLuckData.get());
    }

    @Test
    void leavingAndJoiningAgainKeepsTheAttachmentsAndSpirituality() {
        dev.getData(ModAttachments.MONSTER_STATE).setMonster(true);
        seerWithState();
        // monsterTicks is read before leaving and must be positive, so ticks ran during setup
        // while the flag was on.
        int monsterTicks = dev.getData(ModAttachments.MONSTER_STATE).getMonsterTicks();
        RitualData ritual = dev.getData(ModAttachments.RITUAL_DATA);
        ritual.addRitualFatigue(30);
        ritual.incrementFailedRituals();
        // A fixed last ritual time shows that the long value is stored exactly.
        ritual.setLastRitualTime(1234L);
        dev.getData(ModAttachments.ABILITY_DATA).setMentalStability(0.5f);

        server.leave(dev);
        dev = server.join("Dev", 2);

        BeyonderData beyonder = dev.getData(ModAttachments.BEYONDER_DATA);
        assertTrue(beyonder.isBeyonder());
        assertEquals("seer", beyonder.getPathway());
        assertEquals(9, beyonder.getSequence());
        MonsterStateData monster = dev.getData(ModAttachments.MONSTER_STATE);
        assertTrue(monster.isMonster());
        assertTrue(monsterTicks > 0);
        // Rejoining restores the monster tick counter as it was saved.
        assertEquals(monsterTicks, monster.getMonsterTicks());
        RitualData loaded = dev.getData(ModAttachments.RITUAL_DATA);
        assertEquals(12, loaded.getCorruption());
        assertEquals(30, loaded.getRitualFatigue());
        assertEquals(1, loaded.getFailedRitualsCount());
        assertEquals(1234L, loaded.getLastRitualTime());
        assertEquals(40, dev.getData(ModAttachments.SANITY_DATA).get());
        assertEquals(25, dev.getData(ModAttachments.LUCK_DATA).get());
        assertEquals(0.5f, dev.getData(ModAttachments.ABILITY_DATA).getMentalStability());
        // Ability data is marked initialized again after the join.
        assertTrue(dev.getData(ModAttachments.ABILITY_DATA).isInitialized());
        assertEquals(37, Spirituality.get(dev));
        assertEquals(100, Spirituality.getMax(dev));
    }
}
