package net.MitaDex.PathOfTheDivine.Client.Data;

/*
Aqui se almacenan los datos del cliente para la espiritualidad.
Esto debe coincidir con los datos del servidor
 */
public class ClientSpiritualityData {
    private static int value = 0;
    private static int max = 100;

    public static void set(int v, int m) {
        value = v;
        max = m;
    }

    public static int get() {
        return value;
    }
    public static int getMax() {
        return max;
    }
    public static float getPercent() {
        // Only a max of exactly 0 is guarded. For example, 25 of 100 gives 0.25.
        return max == 0 ? 0.0f : (float) value / max;
    }
}
