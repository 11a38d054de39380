/*
 * Maps key slot numbers 0, 1 and 2 to the Z, X and C keys and checks that a slot lies in that
 * range.
 */
package net.MitaDex.PathOfTheDivine.Network.Ability;

public class SlotUtils {
    public static String getSlotKey(int slot) {
        return switch (slot) {
            case 0 -> "Z";
            case 1 -> "X";
            case 2 -> "C";
            // Any other number yields "?" instead of throwing.
            default -> "?";
        };
    }

    public static boolean isValidSlot(int slot) {
        return slot >= 0 && slot <= 2;
    }

    public static void validateSlot(int slot) {
        if (!isValidSlot(slot)) {
            throw new IllegalArgumentException("Invalid slot: " + slot + ". Must be 0, 1, or 2.");
        }
    }
}
