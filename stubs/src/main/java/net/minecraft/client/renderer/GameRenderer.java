// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.client.renderer;

/** Stand-in for the renderer: there are no shaders to hand out. */
public class GameRenderer {
    public static Object getPositionTexShader() {
        // Always null here; the game returns the position-texture shader.
        return null;
    }
}
