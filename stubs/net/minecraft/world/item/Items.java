// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Fetches registered items; the game's Items creates and registers them.
 */
public class Items {
    public static final Item AIR = get("air");
    public static final Item EMERALD = get("emerald");
    public static final Item DIRT = get("dirt");
    public static final Item IRON_INGOT = get("iron_ingot");
    public static final Item COBBLESTONE = get("cobblestone");
    public static final Item BARRIER = get("barrier");

    private static Item get(String name) { return BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(name)); }
}
