/*
 * Prints a chat hint naming a command and returns true; the ability performs no player lookup of
 * its own.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;

public class PlayerDivinationAbility extends BaseAbility {
    public PlayerDivinationAbility() {
        super("player_divination",
                Component.literal("Player Divination"),
                Component.literal("Locate a specific player by name"),
                100,
                600,
                AbilityType.INSTANT,
                0,
                0);
    }

    @Override
    public boolean use(AbilityContext context) {
        var player = context.getPlayer();
        // The false flag sends this as a chat line rather than to the action bar, so the hint
        // stays in the chat history.
        player.displayClientMessage(
                Component.literal("§6[Player Divination] §eUse /divinePlayer <name> to locate a player"),
                false
        );
        return true;
    }
}
