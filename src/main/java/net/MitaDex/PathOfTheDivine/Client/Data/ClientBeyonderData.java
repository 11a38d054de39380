/*
 * Static client-side copy of the player's beyonder status, pathway and sequence, with getters and
 * a sequence-name lookup built from all three. reset restores the same defaults the fields start
 * with.
 */
package net.MitaDex.PathOfTheDivine.Client.Data;

import net.MitaDex.PathOfTheDivine.Beyonder.Pathway.SequenceNames;

public class ClientBeyonderData {
    private static boolean isBeyonder = false;
    private static String pathway = "none";
    /**
     * The default of 10 is used together with pathway "none" and isBeyonder false for a
     * non-beyonder.
     */
    private static int sequence = 10;

    public static void set(boolean beyonder, String path, int seq) {
        isBeyonder = beyonder;
        pathway = path;
        sequence = seq;
    }

    public static boolean isBeyonder() { return isBeyonder; }
    public static String getPathway() { return pathway; }
    public static int getSequence() { return sequence; }

    /**
     * Obtiene el nombre del rango basado en pathway y secuencia
     */
    public static String getSequenceName() {
        // Passes all three cached values, so the returned name follows whatever set last stored.
        return SequenceNames.getName(pathway, sequence, isBeyonder);
    }
    public static void reset() {
        isBeyonder = false;
        pathway = "none";
        sequence = 10;
    }
}
