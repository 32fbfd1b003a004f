// Stand-in for NeoForge 21.1, not the real loader: only what More Cases and the start call.
package net.neoforged.neoforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> ORES = new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", "ores"));
    }
}
