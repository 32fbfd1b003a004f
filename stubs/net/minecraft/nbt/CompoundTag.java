// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds string tags only, the one kind More Cases writes. */
public class CompoundTag {
    private final Map<String, String> tags = new LinkedHashMap<>();

    public void putString(String key, String value) { tags.put(key, value); }

    public String getString(String key) { return tags.getOrDefault(key, ""); }

    public boolean contains(String key) { return tags.containsKey(key); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag other && tags.equals(other.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
