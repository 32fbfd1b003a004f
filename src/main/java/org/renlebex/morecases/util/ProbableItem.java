/*
 * Pairs an item stack with its drop chance and provides codecs for sending one entry or a whole
 * list over the network.
 */
package org.renlebex.morecases.util;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public record ProbableItem(ItemStack stack, double chance) {
    /**
     * Writes the stack and then the chance as a double, and decodes in the same order through the
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ProbableItem> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, ProbableItem::stack,
            ByteBufCodecs.DOUBLE, ProbableItem::chance,
            ProbableItem::new
    );

    /**
     * Writes the element count first, then each entry with STREAM_CODEC.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ProbableItem>> LIST_CODEC = STREAM_CODEC.apply(ByteBufCodecs.list());
}
