/*
 * Static client-side cache of current and maximum sanity, with a fill ratio, starting at and
 * resetting to 100 of 100.
 */
package net.MitaDex.PathOfTheDivine.Client.Data;

/**
 * Caché de los datos de sanidad del jugador en el cliente.
 */
public class ClientSanityData {
    private static int sanity = 100;
    private static int maxSanity = 100;

    public static void set(int value, int max) {
        sanity = value;
        maxSanity = max;
    }

    public static int get() {
        return sanity;
    }

    public static int getMax() {
        return maxSanity;
    }

    public static float getPercentage() {
        // For example, 30 of 120 gives 0.25; a maximum of 0 or below gives 0 instead of dividing.
        return maxSanity > 0 ? (float) sanity / maxSanity : 0f;
    }

    public static void reset() {
        sanity = 100;
        maxSanity = 100;
    }
}
