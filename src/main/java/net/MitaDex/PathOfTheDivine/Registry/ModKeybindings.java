/*
 * Defines the mod's client key mappings, all in one category and all active only in game, with
 * default keys K, Z, X and C plus a modifier bound by a raw key code. Each mapping is a static
 * instance created when the class loads. The three deprecated fields are aliases for the same
 * objects as the ability keys.
 */
package net.MitaDex.PathOfTheDivine.Registry;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class ModKeybindings {
    public static final String KEY_CATEGORY = "key.category.pathofthedivine";

    public static final KeyMapping OPEN_CHARACTER_MENU = new KeyMapping(
            "key.pathofthedivine.character_menu",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            KEY_CATEGORY
    );
    public static final KeyMapping USE_ABILITY_Z = new KeyMapping(
            "key.pathofthedivine.ability_z",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            KEY_CATEGORY
    );

    public static final KeyMapping USE_ABILITY_X = new KeyMapping(
            "key.pathofthedivine.ability_x",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,
            KEY_CATEGORY
    );

    public static final KeyMapping USE_ABILITY_C = new KeyMapping(
            "key.pathofthedivine.ability_c",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            KEY_CATEGORY
    );

    /**
     * The default key here is given as a numeric code instead of a GLFW constant, and it is passed
     * straight to the mapping as its default.
     */
    public static final KeyMapping ABILITY_MODIFIER = new KeyMapping(
            "key.pathofthedivine.ability_modifier",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            342,
            KEY_CATEGORY
    );

    /**
     * This is an alias, not a copy, so reading or rebinding it is the same as using USE_ABILITY_Z;
     * the X and C aliases below work the same way.
     */
    @Deprecated
    public static final KeyMapping ABILITY_SLOT_Z = USE_ABILITY_Z;

    @Deprecated
    public static final KeyMapping ABILITY_SLOT_X = USE_ABILITY_X;

    @Deprecated
    public static final KeyMapping ABILITY_SLOT_C = USE_ABILITY_C;
}
