package net.MitaDex.PathOfTheDivine.Client.Data;

/**
 * Caché de los datos de luck del jugador en el cliente.
 */
public class ClientLuckData {
    /**
     * Starts at 50 of 100, which gives a percentage of 0.5.
     */
    private static int luck = 50;
    private static int maxLuck = 100;

    public static void set(int value, int max) {
        luck = value;
        maxLuck = max;
    }

    public static int get() {
        return luck;
    }

    public static int getMax() {
        return maxLuck;
    }

    public static float getPercentage() {
        // A max of 0 or below gives 0 instead of dividing by zero.
        return maxLuck > 0 ? (float) luck / maxLuck : 0f;
    }

}
