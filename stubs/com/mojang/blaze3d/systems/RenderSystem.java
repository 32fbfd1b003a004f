// Stand-in for blaze3d, not the game's renderer: nothing is drawn, GuiGraphics prints instead.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /**
     * Empty here, unlike the game's, which binds the texture.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
