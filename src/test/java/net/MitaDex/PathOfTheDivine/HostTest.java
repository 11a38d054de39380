package net.MitaDex.PathOfTheDivine;

import java.util.ArrayList;
import java.util.List;

import net.MitaDex.PathOfTheDivine.Network.Ability.AssignAbilityGroupPacket;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts the host as the launcher does: the mod through the loader, a new world and Dev in it, one tick on. */
public abstract class HostTest {
    /**
     * Letter keys use their uppercase character codes, the same numbers the client's key handling
     * uses. 342 is left Alt.
     */
    protected static final int K = 75, Z = 90, X = 88, C = 67, LEFT_ALT = 342;

    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer dev;
    protected Minecraft mc;

    @BeforeEach
    void startHost() {
        server = Main.start();
        level = server.overworld();
        dev = server.getPlayerByName(Main.PLAYER);
        mc = Minecraft.getInstance();
        server.tick();
    }

    /** Dev types a chat line, then a tick passes. */
    protected void run(String command) {
        // performPrefixedCommand takes the line with its leading slash, as typed in chat.
        server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), command);
        server.tick();
    }

    protected void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** Presses the key for one tick, then releases it. */
    protected void press(int keyCode) {
        mc.setKey(keyCode, true);
        // The tick after the release is when release-triggered abilities, such as charged ones,
        // act. Without it their result would not exist before the caller asserts.
        server.tick();
        mc.setKey(keyCode, false);
        server.tick();
    }

    /** Holds the key for the given number of ticks, then releases it. */
    protected void hold(int keyCode, int ticks) {
        mc.setKey(keyCode, true);
        ticks(ticks);
        mc.setKey(keyCode, false);
        server.tick();
    }

    /** Makes Dev a Beyonder by the command and puts the group in a slot, as the management screen does. */
    protected void becomeWithGroup(String pathway, int sequence, String groupId, int slot) {
        run("/pathofthedivine beyonder " + pathway + " " + sequence);
        // The packet goes to the server the way the client sends it. The tick lets the server
        // handle it.
        PacketDistributor.sendToServer(new AssignAbilityGroupPacket(groupId, slot));
        server.tick();
    }

    /** Moves the slot's group on to the next ability with left Alt held. */
    protected void cycle(int keyCode) {
        // Alt is let go and a tick passes before returning, so a following plain press is not
        // taken as another cycle.
        mc.setKey(LEFT_ALT, true);
        press(keyCode);
        mc.setKey(LEFT_ALT, false);
        server.tick();
    }

    /** Cycles slot Z until the ability of that id is selected. */
    protected void selectOnZ(String abilityId) {
        var group = dev.getData(ModAttachments.ABILITY_DATA).getSlotGroup(0);
        // The selection is checked before cycling, and the loop stops after one full turn of the
        // group, so an id that is missing cannot loop forever.
        for (int i = 0; i < group.size() && !group.getSelectedAbility().getId().equals(abilityId); i++) cycle(Z);
        if (!group.getSelectedAbility().getId().equals(abilityId)) throw new AssertionError(abilityId + " is not in the group on Z");
    }

    /** Selects the ability on Z and presses Z with full spirituality; returns what the action bar said meanwhile. */
    protected List<String> use(String abilityId) {
        Spirituality.set(dev, 200);
        selectOnZ(abilityId);
        // Only lines added by this press are returned. copyOf snapshots them because subList is a
        // view of a list that keeps growing.
        int from = dev.getActionBar().size();
        press(Z);
        return List.copyOf(dev.getActionBar().subList(from, dev.getActionBar().size()));
    }

    /** A wolf, as a test may make one of the stand-in's TamableAnimal. */
    protected static class Wolf extends TamableAnimal {
        static final EntityType<Wolf> TYPE = new EntityType<>("wolf", Wolf::new, 0.6f, 0.85f);

        Wolf(EntityType<Wolf> type, Level level) { super(type, level); }
    }

    /** Everything Dev was told, chat and action bar. */
    protected List<String> told() {
        // A copy, so adding the action bar does not change Dev's chat list.
        List<String> all = new ArrayList<>(dev.getChat());
        all.addAll(dev.getActionBar());
        return all;
    }

    protected String lastChat() {
        // Throws when Dev has had no chat yet.
        return dev.getChat().get(dev.getChat().size() - 1);
    }
}
