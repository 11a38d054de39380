// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A command line with a cursor; arguments read their word from it. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    /** Reads up to the next space (or the end of the line). */
    public String readUnquotedString() {
        int start = cursor;
        // Stops only at a space; Brigadier stops at any character not allowed in an unquoted
        // string.
        while (canRead() && peek() != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    /** Reads a "quoted string"; a backslash escapes the next character. */
    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') {
            throw new CommandSyntaxException("Expected quote to start a string");
        }
        skip();
        StringBuilder out = new StringBuilder();
        while (canRead()) {
            char c = peek();
            skip();
            if (c == '\\') {
                if (!canRead()) {
                    break;
                }
                out.append(peek());
                skip();
            } else if (c == '"') {
                return out.toString();
            } else {
                out.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    /** A quoted string if the next character is a quote, else one word. */
    public String readString() throws CommandSyntaxException {
        if (canRead() && peek() == '"') {
            return readQuotedString();
        }
        return readUnquotedString();
    }
}
