// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

/** Always the same number. */
public final class ConstantValue implements NumberProvider {
    private final float value;

    private ConstantValue(float value) {
        this.value = value;
    }

    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float getFloat(RandomSource random) {
        return value;
    }

    @Override
    public String toString() {
        return "ConstantValue[" + value + "]";
    }
}
