// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/** A view over Netty's ByteBuf, as the game's is. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * Keeps its own read and write indices, unlike the game's, which shares the source's.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
