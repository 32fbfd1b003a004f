package org.renlebex.morecases;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.fml.loading.FMLPaths;

/** The game as the start runs it, shared by the tests: one load, one player, console lines. */
final class Game {
    /**
     * Set only after a successful load, so a failed load is tried again by the next test.
     */
    private static boolean loaded;

    /** Loads the mod through the start once, after clearing the scratch config folder. */
    static synchronized void load() {
        if (loaded) return;
        try {
            // Scratch state from earlier runs would change which case files the start writes.
            if (Files.exists(FMLPaths.CONFIGDIR.get())) {
                try (Stream<Path> files = Files.walk(FMLPaths.CONFIGDIR.get())) {
                    // Reverse order deletes files before their folders; a folder that is not yet
                    // empty would not delete.
                    files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
                }
            }
            Main.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        loaded = true;
    }

    /** Runs console lines as the player and returns what they printed. */
    static String run(String... lines) {
        load();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Console output goes to System.out, so it is captured here for the duration of the lines.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) Main.run(line);
        } finally {
            // Restored in finally, so a line that throws does not leave stdout redirected.
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static Inventory inventory() {
        load();
        return Minecraft.getInstance().player.getInventory();
    }

    /** Empties the inventory, gets a case item with the given line and places it. */
    static BlockPos place(String caseLine) {
        // Clearing first makes the new case item land in slot 0, which "place 0" uses.
        inventory().clearOrCountMatchingItems(stack -> true, Integer.MAX_VALUE, null);
        // The position is read from the words after the last " at " in the output.
        String[] at = run(caseLine, "place 0").replaceAll("(?s).* at ", "").trim().split(" ");
        return new BlockPos(Integer.parseInt(at[0]), Integer.parseInt(at[1]), Integer.parseInt(at[2]));
    }

    /** Places a case as place does and right-clicks it. */
    static String open(String caseLine) {
        BlockPos pos = place(caseLine);
        // Clicks the block at the position that place reported.
        return run("use " + pos.x() + " " + pos.y() + " " + pos.z());
    }

    static Path caseFile(String name) { return FMLPaths.CONFIGDIR.get().resolve("more_cases").resolve(name + ".json"); }
}
