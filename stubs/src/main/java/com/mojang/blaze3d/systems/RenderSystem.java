// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the renderer's state: the stand-in draws nothing, so every call does nothing. */
public class RenderSystem {
    public static void setShader(Supplier<Object> shader) {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
