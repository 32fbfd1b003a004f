// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * No renderer: a frame is printed, one line per text, item and texture at its screen position,
 * leaving out what lies wholly outside the scissor box. Fills are not printed.
 */
public class GuiGraphics {
    private final PrintStream out;
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    /** Prints to out; null draws the frame without printing it. */
    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public PoseStack pose() { return pose; }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        print(String.format("text \"%s\" #%06X", text, color & 0xFFFFFF), x, y, font.width(text), 9);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) { print("item " + stack, x, y, 16, 16); }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean found = GuiGraphics.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
        print("texture " + texture + (found ? "" : " (missing)"), x, y, width, height);
    }

    /**
     * The box is pushed as given, unlike the game, which intersects it with the enclosing box.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) { scissors.push(new int[]{minX, minY, maxX, maxY}); }

    public void disableScissor() { scissors.pop(); }

    private void print(String what, int x, int y, int width, int height) {
        int[] at = pose.apply(x, y), end = pose.apply(x + width, y + height);
        int[] box = scissors.peek();
        if (out == null || box != null && (end[0] <= box[0] || at[0] >= box[2] || end[1] <= box[1] || at[1] >= box[3])) return;
        out.println(what + " at " + at[0] + "," + at[1]);
    }
}
