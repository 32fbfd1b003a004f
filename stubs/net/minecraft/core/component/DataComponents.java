// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();
    /** The game wraps the tag in CustomData; the stand-in keeps the tag itself. */
    public static final DataComponentType<CompoundTag> BLOCK_ENTITY_DATA = new DataComponentType<>();
}
