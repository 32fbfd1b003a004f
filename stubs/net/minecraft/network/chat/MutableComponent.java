// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal text or a translation key, with a style that withStyle changes in place. */
public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private Style style = Style.EMPTY;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    @Override
    public String getString() { return translatable ? Language.getInstance().getOrDefault(contents) : contents; }

    @Override
    public Style getStyle() { return style; }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * Replaces the whole style with the format's colour; the game merges the format into the
     * current style.
     */
    public MutableComponent withStyle(ChatFormatting format) { return setStyle(new Style(new TextColor(format.getColor()))); }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && contents.equals(other.contents)
                && translatable == other.translatable && style.equals(other.style);
    }

    @Override
    public int hashCode() { return Objects.hash(contents, translatable, style); }

    @Override
    public String toString() { return getString(); }
}
