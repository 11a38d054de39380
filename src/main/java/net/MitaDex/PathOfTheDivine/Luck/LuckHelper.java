/*
 * Helpers that change a player's luck and read luck-adjusted chances. modifyLuck writes through
 * the LuckData attachment and, for a server player whose clamped value really changed, sends the
 * new value to the client and shows the real change in chat.
 */
package net.MitaDex.PathOfTheDivine.Luck;

import net.MitaDex.PathOfTheDivine.Network.LuckSanity.SyncLuckPacket;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public class LuckHelper {

    // Modify luck with feedback to player
    public static void modifyLuck(Player player, int amount, String reason) {
        LuckData luck = player.getData(ModAttachments.LUCK_DATA);
        int oldLuck = luck.get();

        // A zero amount goes to subtract(0) and leaves luck as it was.
        if (amount > 0) {
            luck.add(amount);
        } else {
            luck.subtract(-amount);
        }

        int newLuck = luck.get();

        // Nothing is sent when clamping leaves luck unchanged, e.g. adding 5 at 100; at 98, adding
        // 5 reports "+2".
        if (player instanceof ServerPlayer serverPlayer && oldLuck != newLuck) {
            PacketDistributor.sendToPlayer(serverPlayer,
                    new SyncLuckPacket(newLuck, luck.getMax())
            );

            // Show luck change message
            int change = newLuck - oldLuck;
            // A negative change already prints its own minus sign, so only positive changes get an
            // explicit "+".
            String changeText = change > 0 ? "§a+" + change : "§c" + change;
            // false sends the line to chat, not the action bar.
            serverPlayer.displayClientMessage(
                    Component.literal(changeText + " Luck §7(" + reason + ")"),
                    false
            );
        }
    }

    // Get potion success chance modified by luck
    public static float getPotionSuccessChance(Player player, float baseChance) {
        LuckData luck = player.getData(ModAttachments.LUCK_DATA);
        // Uses the same ±0.3 luck shift and the clamp to [0, 1] from LuckData.
        return luck.getSuccessChance(baseChance);
    }

    // Get ritual success chance modified by luck
    public static float getRitualSuccessChance(Player player, float baseChance) {
        LuckData luck = player.getData(ModAttachments.LUCK_DATA);
        // Gives the same result as getPotionSuccessChance for the same inputs.
        return luck.getSuccessChance(baseChance);
    }

    // Common luck modification events
    public static final int CHANGE_DEITY_BLESSING = 5;
    public static final int CHANGE_DEITY_CURSE = -5;
    public static final int CHANGE_RARE_EVENT = 2;
}
