/*
 * Builds the operator-only /pathofthedivine command tree and sends its beyonder, remove and info
 * branches to three handlers that read or rewrite a player's BeyonderData and PlayerAbilityData
 * attachments. Each branch has a form that acts on the player running it and a form that takes a
 * target player selector. The two writing handlers change the server-side attachments, adjust
 * spirituality and ability data, and then send a SyncBeyonderDataPacket so the target's client
 * shows the new state. The info handler only reads. Handlers return 1 on success and 0 when they
 * reject input.
 */
package net.MitaDex.PathOfTheDivine.Commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Beyonder.Pathway.PathwayType;
import net.MitaDex.PathOfTheDivine.Network.Data.SyncBeyonderDataPacket;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Comandos OP de Path of the Divine
 * /pathofthedivine beyonder [player] <pathway> <sequence> - Activa el sistema
 * /pathofthedivine remove beyonder | remove <player> - Remueve el status
 * /pathofthedivine info [player] - Muestra info del beyonder actual
 */
public class BeyonderCommand {

    /**
     * Tab-completion source for the pathway argument, listing the id of every PathwayType except
     * NONE. Suggestions are only hints, so any string can still be typed and reach setBeyonder,
     * which rejects it when fromId yields NONE.
     */
    private static final SuggestionProvider<CommandSourceStack> PATHWAY_SUGGESTIONS =
            (context, builder) -> {
                for (PathwayType pathway : PathwayType.values()) {
                    if (pathway != PathwayType.NONE) {
                        builder.suggest(pathway.getId());
                    }
                }
                return builder.buildFuture();
            };

    /**
     * The permission check on the root literal covers every branch beneath it. The sequence
     * argument is bounded to 0..10 by IntegerArgumentType, so out-of-range numbers fail at parse
     * time before setBeyonder runs. Self forms call getPlayerOrException, which throws when the
     * source is not a player, such as the server console, while the player-argument forms work
     * from any source.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("pathofthedivine")
                .requires(source -> source.hasPermission(2)) // Requiere OP level 2

                // /pathofthedivine beyonder <pathway> <sequence>
                .then(Commands.literal("beyonder")
                        // Para el jugador que ejecuta el comando
                        .then(Commands.argument("pathway", StringArgumentType.string())
                                .suggests(PATHWAY_SUGGESTIONS)
                                .then(Commands.argument("sequence", IntegerArgumentType.integer(0, 10))
                                        .executes(context -> setBeyonder(context,
                                                context.getSource().getPlayerOrException(),
                                                StringArgumentType.getString(context, "pathway"),
                                                IntegerArgumentType.getInteger(context, "sequence")))))
                        // Para otro jugador específico
                        .then(Commands.argument("player", net.minecraft.commands.arguments.EntityArgument.player())
                                .then(Commands.argument("pathway", StringArgumentType.string())
                                        .suggests(PATHWAY_SUGGESTIONS)
                                        .then(Commands.argument("sequence", IntegerArgumentType.integer(0, 10))
                                                .executes(context -> setBeyonder(context,
                                                        net.minecraft.commands.arguments.EntityArgument.getPlayer(context, "player"),
                                                        StringArgumentType.getString(context, "pathway"),
                                                        IntegerArgumentType.getInteger(context, "sequence"))))))
                )

                // /pathofthedivine remove
                .then(Commands.literal("remove")
                        .then(Commands.literal("beyonder")
                                .executes(context -> removeBeyonder(context,
                                        context.getSource().getPlayerOrException())))
                        .then(Commands.argument("player", net.minecraft.commands.arguments.EntityArgument.player())
                                .executes(context -> removeBeyonder(context,
                                        net.minecraft.commands.arguments.EntityArgument.getPlayer(context, "player"))))
                )

                // /pathofthedivine info
                .then(Commands.literal("info")
                        .executes(context -> getBeyonderInfo(context,
                                context.getSource().getPlayerOrException()))
                        .then(Commands.argument("player", net.minecraft.commands.arguments.EntityArgument.player())
                                .executes(context -> getBeyonderInfo(context,
                                        net.minecraft.commands.arguments.EntityArgument.getPlayer(context, "player"))))
                )
        );
    }

    /**
     * Sequence 10 demotes the player to an ordinary human and clears abilities, while 0 to 9 makes
     * the player a beyonder of the given pathway. For example, seer with sequence 9 sets
     * isBeyonder true, pathway seer and sequence 9, updates max spirituality for 9, fills
     * spirituality if the player was not a beyonder, rebuilds abilities and then syncs both
     * beyonder data and abilities. A valid pathway is required even for sequence 10, where it is
     * then discarded.
     */
    private static int setBeyonder(CommandContext<CommandSourceStack> context,
                                   ServerPlayer player, String pathwayId, int sequence) {

        PathwayType pathway = PathwayType.fromId(pathwayId);

        // A NONE result from fromId is treated as an unknown id. The second message is a fixed
        // list, not built from PathwayType.values(), so it does not follow additions to the enum.
        if (pathway == PathwayType.NONE) {
            context.getSource().sendFailure(Component.literal(
                    "Invalid pathway: " + pathwayId));
            context.getSource().sendFailure(Component.literal(
                    "Valid pathways: seer, apprentice, sleepless, marauder, spectator, sailor, hunter, assassin"));
            return 0;
        }

        if (sequence < 0 || sequence > 10) {
            context.getSource().sendFailure(Component.literal(
                    "Invalid sequence. Must be between 0 and 10."));
            context.getSource().sendFailure(Component.literal(
                    "Sequence 9 = lowest, Sequence 0 = highest, 10 = ordinary human"));
            return 0;
        }

        // Obtener o crear datos
        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);

        // Guardar si era beyonder antes de cambiar
        boolean wasNotBeyonder = !beyonderData.isBeyonder();

        // Configurar
        if (sequence == 10) {
            // This sequence 10 branch does the same reset as removeBeyonder, but it does not
            // require the player to be a beyonder first and always reports success.
            beyonderData.setIsBeyonder(false);
            beyonderData.setPathway(PathwayType.NONE);
            beyonderData.setSequence(10);

            // Resetear Spirituality a valores por defecto para humanos ordinarios
            net.MitaDex.PathOfTheDivine.Spirituality.Spirituality.initWithValues(player, 0, 50);

            // Limpiar habilidades al remover beyonder
            abilityData.setInitialized(false);
            abilityData.getOwnedGroups().clear();
            abilityData.getPresets().clear();
            abilityData.clearAllCharges();
            abilityData.clearAllToggles();

            // Passing true also relays the message to other operators and the server log, unlike
            // the info replies.
            context.getSource().sendSuccess(
                    () -> Component.literal("Removed beyonder status from " + player.getName().getString()),
                    true
            );
        } else {
            // The attachment fields are written before updateMaxSpirituality and
            // reinitializeAbilities run, since those steps receive the new sequence and the
            // updated beyonderData.
            beyonderData.setIsBeyonder(true);
            beyonderData.setPathway(pathway);
            beyonderData.setSequence(sequence);

            // Actualizar máxima de Spirituality según secuencia
            net.MitaDex.PathOfTheDivine.Spirituality.SpiritualityHelper.updateMaxSpirituality(player, sequence);

            // Al convertirse en beyonder, llenar Spirituality al 100%
            if (wasNotBeyonder) {
                // wasNotBeyonder was captured before setIsBeyonder(true), so spirituality is
                // filled only on the change from ordinary human to beyonder. Moving an existing
                // beyonder from 9 to 8 only changes the maximum.
                net.MitaDex.PathOfTheDivine.Spirituality.SpiritualityHelper.fillSpirituality(player);
            }

            // Reinicializar habilidades
            net.MitaDex.PathOfTheDivine.Beyonder.Abilities.AbilityRegistry.reinitializeAbilities(player, beyonderData, abilityData);

            // This is read after setSequence so the name matches the new sequence, and it is held
            // in a local for use inside the message lambda.
            String sequenceName = beyonderData.getSequenceName();

            context.getSource().sendSuccess(
                    () -> Component.literal("Set " + player.getName().getString() +
                            " to " + pathway.getDisplayName()
                            + " pathway, Sequence " + sequence + " (" + sequenceName + ")"),
                    true
            );
        }

        // Sincronizar Beyonder data con el cliente
        PacketDistributor.sendToPlayer(player, new SyncBeyonderDataPacket(
                beyonderData.isBeyonder(),
                beyonderData.getPathway(),
                beyonderData.getSequence()
        ));

        // Sincronizar habilidades con el cliente
        if (beyonderData.isBeyonder()) {
            // Abilities are synced only when the player ends as a beyonder. In the sequence 10
            // branch they were cleared on the server without this call, so the client gets only
            // the beyonder packet.
            net.MitaDex.PathOfTheDivine.Beyonder.Abilities.AbilityRegistry.syncAbilities(player, abilityData);
        }

        return 1;
    }

    /**
     * Returns 0 without changes when the player is not a beyonder. Otherwise it writes the
     * ordinary-human state (pathway NONE, sequence 10, spirituality reinitialized with the values
     * 0 and 50) and clears all ability data. The sync packet carries the literals false, "none"
     * and 10, which must match the values written here because nothing is read back, and no
     * ability sync is sent.
     */
    private static int removeBeyonder(CommandContext<CommandSourceStack> context, ServerPlayer player) {
        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        PlayerAbilityData abilityData = player.getData(ModAttachments.ABILITY_DATA);

        if (!beyonderData.isBeyonder()) {
            context.getSource().sendFailure(Component.literal(
                    player.getName().getString() + " is not a beyonder."));
            return 0;
        }

        beyonderData.setIsBeyonder(false);
        beyonderData.setPathway(PathwayType.NONE);
        beyonderData.setSequence(10);

        // Resetear Spirituality a valores por defecto para humanos ordinarios
        net.MitaDex.PathOfTheDivine.Spirituality.Spirituality.initWithValues(player, 0, 50);

        // Limpiar todas las habilidades al remover beyonder
        abilityData.setInitialized(false);
        abilityData.getOwnedGroups().clear();
        abilityData.getPresets().clear();
        abilityData.clearAllCharges();
        abilityData.clearAllToggles();

        // Sincronizar con el cliente
        PacketDistributor.sendToPlayer(player, new SyncBeyonderDataPacket(
                false,
                "none",
                10
        ));

        context.getSource().sendSuccess(
                () -> Component.literal("Removed beyonder status from " + player.getName().getString()),
                true
        );

        return 1;
    }

    /**
     * Read-only. A non-beyonder gets a one-line reply and still returns 1, so asking about an
     * ordinary human counts as success. A beyonder gets the pathway display name, the sequence
     * with its name, and current over maximum spirituality. Replies pass false, so they go only to
     * the command source.
     */
    private static int getBeyonderInfo(CommandContext<CommandSourceStack> context, ServerPlayer player) throws CommandSyntaxException {
        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);

        if (!beyonderData.isBeyonder()) {
            context.getSource().sendSuccess(
                    () -> Component.literal(player.getName().getString() + " is an Ordinary Human"),
                    false
            );
            return 1;
        }

        String pathway = beyonderData.getPathwayType().getDisplayName();
        int sequence = beyonderData.getSequence();
        String sequenceName = beyonderData.getSequenceName();
        int currentSpirit = net.MitaDex.PathOfTheDivine.Spirituality.Spirituality.get(player);
        int maxSpirit = net.MitaDex.PathOfTheDivine.Spirituality.Spirituality.getMax(player);

        context.getSource().sendSuccess(
                () -> Component.literal(
                        "=== " + player.getName().getString() + " ===\n" +
                                "Pathway: " + pathway + "\n" +
                                "Sequence: " + sequence + " (" + sequenceName + ")\n" +
                                "Spirituality: " + currentSpirit + "/" + maxSpirit
                ),
                false
        );

        return 1;
    }
}
