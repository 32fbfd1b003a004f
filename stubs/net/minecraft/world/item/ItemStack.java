// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** The count (0 for an empty stack), then the item id and the custom name's text and colour, if any. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buffer, stack) -> {
        // Only the count, id and custom name cross the wire, and a translatable name returns as
        // literal text of its resolved string; the game sends every changed component.
        buffer.writeInt(stack.isEmpty() ? 0 : stack.count);
        if (stack.isEmpty()) return;
        ByteBufCodecs.STRING_UTF8.encode(buffer, BuiltInRegistries.ITEM.getKey(stack.item).toString());
        Component name = stack.get(DataComponents.CUSTOM_NAME);
        buffer.writeBoolean(name != null);
        if (name == null) return;
        ByteBufCodecs.STRING_UTF8.encode(buffer, name.getString());
        buffer.writeInt(name.getStyle().getColor() == null ? -1 : name.getStyle().getColor().getValue());
    }, buffer -> {
        int count = buffer.readInt();
        if (count == 0) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(ByteBufCodecs.STRING_UTF8.decode(buffer))), count);
        if (buffer.readBoolean()) {
            String text = ByteBufCodecs.STRING_UTF8.decode(buffer);
            int color = buffer.readInt();
            stack.set(DataComponents.CUSTOM_NAME, Component.literal(text).setStyle(color < 0 ? Style.EMPTY : new Style(new TextColor(color))));
        }
        return stack;
    });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, getCount());
        shrink(part.count);
        return part;
    }

    /**
     * An empty stack is copied as it stands here; the game returns EMPTY.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : Component.translatable(getItem().getDescriptionId());
    }

    public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.getTagOrEmpty(tag).contains(getItem()); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    /** For the console: count, id, the name in quotes with its colour, and any block entity data. */
    @Override
    public String toString() {
        Component name = getHoverName();
        TextColor color = name.getStyle().getColor();
        CompoundTag data = get(DataComponents.BLOCK_ENTITY_DATA);
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()) + " \"" + name.getString() + "\""
                + (color == null ? "" : String.format(" #%06X", color.getValue())) + (data == null ? "" : " " + data);
    }
}
