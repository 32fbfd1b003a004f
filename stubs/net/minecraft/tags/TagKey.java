// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
