// Stand-in for NeoForge 21.1, not the real loader: only what More Cases and the start call.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
