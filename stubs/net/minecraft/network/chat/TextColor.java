// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.network.chat;

public record TextColor(int value) {
    public int getValue() { return value; }
}
