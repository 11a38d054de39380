// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class Options {
    public boolean hideGui;
    /** The use key: the right mouse button. */
    public final KeyMapping keyUse = new KeyMapping("key.use", KeyConflictContext.UNIVERSAL, InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /** The key mappings registered through RegisterKeyMappingsEvent. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
