/*
 * Keeps a player's current and maximum spirituality as two integers in the player's persistent NBT
 * data. init writes defaults only for keys that are missing, while initWithValues overwrites both
 * without checks. Every change through set, add and consume is clamped to the range from zero to
 * the current max.
 */
package net.MitaDex.PathOfTheDivine.Spirituality;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class Spirituality {

    private static final String TAG = "pathofthedivine_spirituality";
    private static final String MAX = "pathofthedivine_spirituality_max";

    private static final int MAX_SPIRITUALITY = 50;

    public static void init(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.contains(TAG))
            data.putInt(TAG, 0);
        if (!data.contains(MAX))
            data.putInt(MAX, MAX_SPIRITUALITY);
    }

    public static void initWithValues(Player player,int actual, int max) {
        CompoundTag data = player.getPersistentData();
        data.putInt(TAG, actual);
        data.putInt(MAX, max);
    }

    public static int get(Player player) {
        return player.getPersistentData().getInt(TAG);
    }

    public static int getMax(Player player) {
        CompoundTag data = player.getPersistentData();
        return data.contains(MAX) ? data.getInt(MAX) : MAX_SPIRITUALITY;
    }

    public static void set(Player player, int value) {
        int max = getMax(player);
        // Clamps into [0, max]: with max 50, a value of 55 stores 50 and a value of -5 stores 0.
        player.getPersistentData().putInt(TAG, Math.max(0, Math.min(value, max)));
    }

    public static void add(Player player, int amount) {
        set(player, get(player) + amount);
    }

    public static boolean consume(Player player, int amount) {
        int current = get(player);
        // When current is short, it returns false and leaves the value unchanged, so a cost is
        // taken whole or not at all.
        if (current >= amount) {
            set(player, current - amount);
            return true;
        }
        return false;
    }


}
