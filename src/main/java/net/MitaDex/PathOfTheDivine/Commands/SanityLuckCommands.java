/*
 * Registers three operator-level-2 root commands. The sanity and luck commands each have get, set,
 * add, reduce, max and min subcommands, and luck also has reset; status shows both values
 * together. Every subcommand acts only on the player running it through getPlayerOrException, so a
 * non-player source such as the console fails. Sanity changes go through
 * SanityHelper.restoreSanity or reduceSanity, and luck changes go through LuckHelper.modifyLuck
 * with a signed delta, each with a reason string. The set, max, min and reset subcommands derive
 * that delta from the current attachment value. The get and status commands only read and reply
 * privately, while the mutating subcommands relay their reply to operators.
 */
package net.MitaDex.PathOfTheDivine.Commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.MitaDex.PathOfTheDivine.Luck.LuckData;
import net.MitaDex.PathOfTheDivine.Luck.LuckHelper;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Sanity.SanityData;
import net.MitaDex.PathOfTheDivine.Sanity.SanityHelper;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Comandos para gestionar Sanity y Luck
 */
public class SanityLuckCommands {

    /**
     * Each dispatcher.register call adds an independent root literal, and the permission check
     * sits on each root so it covers all its subcommands.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // ========================================
        // COMANDOS DE SANITY
        // ========================================
        dispatcher.register(Commands.literal("sanity")
                .requires(source -> source.hasPermission(2))

                .then(Commands.literal("get")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            SanityData data = player.getData(ModAttachments.SANITY_DATA);
                            // The § sequences are Minecraft formatting codes that color parts of
                            // the line. The reply passes false, so it reaches only the caller.
                            context.getSource().sendSuccess(
                                    () -> Component.literal("§7Your sanity: §a" + data.get() + "§7/§a"
                                            + data.getMax() + " §7[§e" + data.getState().getDisplayName() + "§7]"),
                                    false
                            );
                            // The same reading is also written to the server log.
                            PathOfTheDivineMod.LOGGER.info("Sanity check - Player: {}, Sanity: {}/{}, State: {}",
                                    player.getName().getString(), data.get(), data.getMax(), data.getState());
                            return 1;
                        })
                )

                .then(Commands.literal("set")
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0, 100))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                    SanityData data = player.getData(ModAttachments.SANITY_DATA);

                                    // before is read so the requested target can be turned into a
                                    // delta for the helpers. Before 70 and amount 40 calls
                                    // reduceSanity with 30, before 40 and amount 70 calls
                                    // restoreSanity with 30, and equal values call restoreSanity
                                    // with 0.
                                    int before = data.get();

                                    // Aplicar efectos según el cambio
                                    if (amount >= before) {
                                        SanityHelper.restoreSanity(player, amount - before, "Command Set");
                                    } else {
                                        SanityHelper.reduceSanity(player, before - amount, "Command Set");
                                    }

                                    // The amount shown is the requested value, not one read back,
                                    // while the state name is taken from data when the message is
                                    // built.
                                    context.getSource().sendSuccess(
                                            () -> Component.literal("§aSet sanity to " + amount + " ["
                                                    + data.getState().getDisplayName() + "§a]"),
                                            true
                                    );
                                    // Logs the before value and the requested amount, not a value
                                    // read back after the helper call.
                                    PathOfTheDivineMod.LOGGER.info("Sanity set - Player: {}, {} -> {}",
                                            player.getName().getString(), before, amount);
                                    return 1;
                                }))
                )

                .then(Commands.literal("add")
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1, 100))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                    // The argument's minimum of 1 rejects zero and negatives at
                                    // parse time, and the full amount is passed to restoreSanity.
                                    SanityHelper.restoreSanity(player, amount, "Command Add");

                                    context.getSource().sendSuccess(
                                            () -> Component.literal("§aAdded " + amount + " sanity"),
                                            true
                                    );
                                    return 1;
                                }))
                )

                .then(Commands.literal("reduce")
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1, 100))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                    // Same 1..100 bound as add, and the positive amount is handed
                                    // to reduceSanity as the size of the decrease.
                                    SanityHelper.reduceSanity(player, amount, "Command Reduce");

                                    context.getSource().sendSuccess(
                                            () -> Component.literal("§cReduced " + amount + " sanity"),
                                            true
                                    );
                                    return 1;
                                }))
                )

                .then(Commands.literal("max")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            SanityData data = player.getData(ModAttachments.SANITY_DATA);
                            // The maximum is written directly first, so the following
                            // restoreSanity call carries a zero delta and the value change comes
                            // from set, not from the helper.
                            data.set(data.getMax());
                            SanityHelper.restoreSanity(player, 0, "Command Max");

                            context.getSource().sendSuccess(
                                    () -> Component.literal("§aSanity restored to maximum!"),
                                    true
                            );
                            return 1;
                        })
                )

                .then(Commands.literal("min")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            SanityData data = player.getData(ModAttachments.SANITY_DATA);
                            // Same pattern as max: sanity is set to 0 directly, then reduceSanity
                            // runs with a zero delta.
                            data.set(0);
                            SanityHelper.reduceSanity(player, 0, "Command Min");

                            context.getSource().sendSuccess(
                                    () -> Component.literal("§cSanity reduced to minimum!"),
                                    true
                            );
                            return 1;
                        })
                )
        );

        // ========================================
        // COMANDOS DE LUCK
        // ========================================
        dispatcher.register(Commands.literal("luck")
                .requires(source -> source.hasPermission(2))

                .then(Commands.literal("get")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            LuckData data = player.getData(ModAttachments.LUCK_DATA);
                            // Mirrors sanity get, showing the value, the maximum and the tier
                            // name, and replies only to the caller.
                            context.getSource().sendSuccess(
                                    () -> Component.literal("§7Your luck: §d" + data.get() + "§7/§d"
                                            + data.getMax() + " §7[§e" + data.getTier().getDisplayName() + "§7]"),
                                    false
                            );
                            PathOfTheDivineMod.LOGGER.info("Luck check - Player: {}, Luck: {}/{}, Tier: {}",
                                    player.getName().getString(), data.get(), data.getMax(), data.getTier());
                            return 1;
                        })
                )

                .then(Commands.literal("set")
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0, 100))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                    LuckData data = player.getData(ModAttachments.LUCK_DATA);

                                    // Unlike sanity set, a single modifyLuck call takes the signed
                                    // difference: before 80 and amount 30 gives -50, and before 30
                                    // and amount 80 gives +50.
                                    int before = data.get();

                                    // Aplicar efectos según el cambio
                                    LuckHelper.modifyLuck(player, amount - before, "Command Set");

                                    // As with sanity set, the echoed amount is the requested one,
                                    // while the tier name is read from data.
                                    context.getSource().sendSuccess(
                                            () -> Component.literal("§aSet luck to " + amount + " ["
                                                    + data.getTier().getDisplayName() + "§a]"),
                                            true
                                    );
                                    PathOfTheDivineMod.LOGGER.info("Luck set - Player: {}, {} -> {}",
                                            player.getName().getString(), before, amount);
                                    return 1;
                                }))
                )

                .then(Commands.literal("add")
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1, 100))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                    // A positive delta goes straight to modifyLuck, and the 1..100
                                    // argument bound rejects zero.
                                    LuckHelper.modifyLuck(player, amount, "Command Add");

                                    context.getSource().sendSuccess(
                                            () -> Component.literal("§aAdded " + amount + " luck"),
                                            true
                                    );
                                    return 1;
                                }))
                )

                .then(Commands.literal("reduce")
                        .then(Commands.argument("amount", IntegerArgumentType.integer(1, 100))
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                    // The amount is negated, so reduce 20 calls modifyLuck with
                                    // -20.
                                    LuckHelper.modifyLuck(player, -amount, "Command Reduce");

                                    context.getSource().sendSuccess(
                                            () -> Component.literal("§cReduced " + amount + " luck"),
                                            true
                                    );
                                    return 1;
                                }))
                )

                .then(Commands.literal("max")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            LuckData data = player.getData(ModAttachments.LUCK_DATA);
                            // before is captured ahead of the direct write, and the delta passed
                            // to modifyLuck is measured from it. Before 30 with a maximum of 100
                            // writes 100 and then passes +70, unlike sanity max, which passes 0.
                            int before = data.get();
                            data.set(data.getMax());
                            LuckHelper.modifyLuck(player, data.getMax() - before, "Command Max");

                            context.getSource().sendSuccess(
                                    () -> Component.literal("§dLuck maximized! You are blessed!"),
                                    true
                            );
                            return 1;
                        })
                )

                .then(Commands.literal("min")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            LuckData data = player.getData(ModAttachments.LUCK_DATA);
                            // Same order as max: luck is written as 0, then modifyLuck gets
                            // -before, so before 40 passes -40.
                            int before = data.get();
                            data.set(0);
                            LuckHelper.modifyLuck(player, -before, "Command Min");

                            context.getSource().sendSuccess(
                                    () -> Component.literal("§cLuck minimized! You are cursed!"),
                                    true
                            );
                            return 1;
                        })
                )

                .then(Commands.literal("reset")
                        .executes(context -> {
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            LuckData data = player.getData(ModAttachments.LUCK_DATA);
                            int before = data.get();
                            // Reset has no direct write and passes the distance to the fixed
                            // neutral value 50, so before 80 gives -30 and before 20 gives +30.
                            LuckHelper.modifyLuck(player, 50 - before, "Command Reset");

                            context.getSource().sendSuccess(
                                    () -> Component.literal("§7Luck reset to neutral (50)"),
                                    true
                            );
                            return 1;
                        })
                )
        );

        // ========================================
        // COMANDO COMBINADO: Ver estado completo
        // ========================================
        dispatcher.register(Commands.literal("status")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // Read-only report on both attachments for the caller, adding the sanity
                    // state's and the luck tier's descriptions under each value.
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    SanityData sanityData = player.getData(ModAttachments.SANITY_DATA);
                    LuckData luckData = player.getData(ModAttachments.LUCK_DATA);

                    // The lines are joined with newline characters inside one Component, and false
                    // keeps the reply to the caller only.
                    context.getSource().sendSuccess(
                            () -> Component.literal(
                                    "§7========== §e" + player.getName().getString() + "'s Status §7==========\n" +
                                            "§7Sanity: §a" + sanityData.get() + "§7/§a" + sanityData.getMax()
                                            + " §7[" + sanityData.getState().getDisplayName() + "§7]\n" +
                                            "§7  └ " + sanityData.getState().getDescription() + "\n" +
                                            "§7Luck: §d" + luckData.get() + "§7/§d" + luckData.getMax()
                                            + " §7[" + luckData.getTier().getDisplayName() + "§7]\n" +
                                            "§7  └ " + luckData.getTier().getDescription() + "\n" +
                                            "§7====================================="
                            ),
                            false
                    );
                    return 1;
                })
        );
    }
}
