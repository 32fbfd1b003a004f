// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
