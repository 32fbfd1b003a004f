// Stand-in for NeoForge 21.1, not the real loader: only what More Cases and the start call.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /** config/ under the game directory: the system property fml.gameDir, else run/. */
    CONFIGDIR;

    public Path get() { return Path.of(System.getProperty("fml.gameDir", "run"), "config"); }
}
