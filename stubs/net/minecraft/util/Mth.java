// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.util;

public class Mth {
    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
