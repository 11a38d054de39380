// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/** The server's commands: its dispatcher, with the game's own /tick step registered. */
public class Commands {
    private final MinecraftServer server;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(MinecraftServer server) {
        this.server = server;
        // No permission check here, unlike the game's /tick.
        dispatcher.register(literal("tick")
                .then(literal("step")
                        .then(argument("time", IntegerArgumentType.integer(1))
                                .executes(context -> step(context.getSource(),
                                        IntegerArgumentType.getInteger(context, "time"))))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a line as typed in chat (a leading "/" is dropped); a bad line is reported to the source. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private int step(CommandSourceStack source, int ticks) {
        // All ticks run at once here; the game spreads a step over its following ticks.
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        source.sendSuccess(() -> Component.literal("Stepped " + ticks + (ticks == 1 ? " tick" : " ticks")), true);
        return ticks;
    }
}
