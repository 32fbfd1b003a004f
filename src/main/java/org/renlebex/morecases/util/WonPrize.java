/*
 * Records a won item stack with its rarity name as a string, plus a network codec that writes the
 * stack and then the UTF-8 name.
 */
package org.renlebex.morecases.util;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public record WonPrize(ItemStack item, String rarity) {
    public static final StreamCodec<RegistryFriendlyByteBuf, WonPrize> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, WonPrize::item,
            ByteBufCodecs.STRING_UTF8, WonPrize::rarity,
            WonPrize::new
    );
}
