// Stand-in for NeoForge 21.1, not the real loader: only what More Cases and the start call.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }
}
