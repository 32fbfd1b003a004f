// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stands for the player on both sides, as in single player. */
public class ServerPlayer extends Player {
    public ServerPlayer(Level level, BlockPos position) {
        super(level, position);
    }
}
