/*
 * Registers a command that takes one player argument and tells the sender how far away that player
 * is and in which direction, measured between block positions. The sender must be a player,
 * because their own position is the origin; getPlayerOrException throws otherwise. The direction
 * text comes from MineralDivinationAbility.getDirection, given the signed x, y and z offsets from
 * sender to target.
 */
package net.MitaDex.PathOfTheDivine.Commands;

import com.mojang.brigadier.CommandDispatcher;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9.MineralDivinationAbility;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * /divinePlayer <name> - Dice a que distancia y en que direccion esta un jugador (Player Divination)
 */
public class DivinePlayerCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("divinePlayer")
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(context -> {
                            BlockPos from = context.getSource().getPlayerOrException().blockPosition();
                            ServerPlayer target = EntityArgument.getPlayer(context, "player");
                            BlockPos to = target.blockPosition();

                            // distSqr is the squared straight-line distance including height, and
                            // the cast truncates it. Offsets of 3, 0 and 4 give 5, while offsets
                            // of 1, 1 and 1 give 1 rather than 1.73.
                            int distance = (int) Math.sqrt(to.distSqr(from));
                            String direction = MineralDivinationAbility.getDirection(
                                    to.getX() - from.getX(), to.getY() - from.getY(), to.getZ() - from.getZ());

                            // The message is built lazily by the supplier, and false keeps it from
                            // being broadcast to other operators.
                            context.getSource().sendSuccess(() -> Component.literal("§6[Player Divination] §e"
                                    + target.getName().getString() + ": " + distance + " blocks " + direction), false);
                            // Brigadier counts a return of 1 as one success.
                            return 1;
                        })));
    }
}
