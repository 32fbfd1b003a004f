// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block CHEST = BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace("chest"));
}
