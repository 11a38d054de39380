// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * Holds the command tree and runs lines through it. A line is walked word by word (one space between
 * words); at each node every usable child that fits the next word is tried, literals before arguments,
 * and the first branch that takes the whole line and ends at a node with a command is run.
 */
public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";

    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null, null);
    private String farthestError;
    private int farthestErrorCursor;

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return root.getChild(command.getLiteral());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        farthestError = null;
        farthestErrorCursor = -1;
        CommandContext<S> context = parseChildren(root, input, 0, new LinkedHashMap<>(), source);
        if (context == null) {
            // This exception carries only a message; Brigadier's also carries the input and the
            // cursor where parsing stopped.
            throw new CommandSyntaxException(farthestError != null ? farthestError : UNKNOWN);
        }
        // Runs one command for one source; Brigadier also follows redirects and forks.
        return context.getCommand().run(context);
    }

    /** Returns the context of the first branch that takes the rest of the line, or null. */
    private CommandContext<S> parseChildren(CommandNode<S> parent, String input, int cursor,
                                            Map<String, Object> arguments, S source) {
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader reader = new StringReader(input);
            reader.setCursor(cursor);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            if (child.isLiteral()) {
                if (!reader.readUnquotedString().equals(child.getName())) {
                    continue;
                }
            } else {
                try {
                    childArguments.put(child.getName(), child.getType().parse(reader));
                } catch (CommandSyntaxException e) {
                    noteError(e.getMessage(), cursor);
                    continue;
                }
            }
            if (!reader.canRead()) {
                if (child.getCommand() != null) {
                    return new CommandContext<>(source, input, childArguments, child.getCommand());
                }
                continue;
            }
            if (reader.peek() != ' ') {
                noteError("Expected whitespace to end one argument, but found trailing data", reader.getCursor());
                continue;
            }
            reader.skip();
            CommandContext<S> context = parseChildren(child, input, reader.getCursor(), childArguments, source);
            if (context != null) {
                return context;
            }
        }
        return null;
    }

    /** Keeps the argument error met farthest along the line; with none, the line is unknown or incomplete. */
    private void noteError(String message, int cursor) {
        if (cursor > farthestErrorCursor) {
            farthestError = message;
            farthestErrorCursor = cursor;
        }
    }
}
