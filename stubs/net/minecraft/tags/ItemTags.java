// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> FLOWERS = new TagKey<>(ResourceLocation.withDefaultNamespace("flowers"));
    public static final TagKey<Item> LOGS = new TagKey<>(ResourceLocation.withDefaultNamespace("logs"));
}
