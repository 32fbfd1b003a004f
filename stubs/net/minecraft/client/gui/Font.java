// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every character 6 pixels wide, as most of the game's font is. */
public class Font {
    public int width(String text) { return text.length() * 6; }

    public int width(Component text) { return width(text.getString()); }
}
