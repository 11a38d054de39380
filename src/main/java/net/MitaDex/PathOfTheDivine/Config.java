package net.MitaDex.PathOfTheDivine;

import net.neoforged.neoforge.common.ModConfigSpec;

// Registered by PathOfTheDivineMod; the mod has no options yet.
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The spec is empty; any options must be added to BUILDER before build().
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
