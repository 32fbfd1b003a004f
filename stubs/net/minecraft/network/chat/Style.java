// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.network.chat;

public record Style(TextColor color) {
    public static final Style EMPTY = new Style(null);

    public TextColor getColor() { return color; }
}
