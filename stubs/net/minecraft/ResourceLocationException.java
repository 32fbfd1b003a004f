// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
