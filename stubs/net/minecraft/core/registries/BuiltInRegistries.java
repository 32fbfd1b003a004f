// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.common.Tags;

/** The registries in the order the game fills them, with the vanilla content that More Cases uses. */
public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(null);
    /**
     * There is no default here, so an unknown block id gives null; the game's block registry
     * defaults to air, as its item registry does.
     */
    public static final Registry<Block> BLOCK = create("block", null);
    public static final Registry<Item> ITEM = create("item", "air");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create("block_entity_type", null);
    public static final Registry<MenuType<?>> MENU = create("menu", null);
    public static final Registry<SoundEvent> SOUND_EVENT = create("sound_event", null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create("creative_mode_tab", null);

    static {
        BLOCK.register(ResourceLocation.withDefaultNamespace("chest"), new Block(BlockBehaviour.Properties.of()));
        tag(null, "air", "emerald", "dirt", "iron_ingot", "cobblestone", "barrier", "diamond", "gold_ingot");
        tag(Tags.Items.ORES, "coal_ore", "iron_ore", "copper_ore", "gold_ore", "redstone_ore", "diamond_ore", "emerald_ore", "ancient_debris");
        tag(ItemTags.FLOWERS, "dandelion", "poppy", "blue_orchid", "allium");
        tag(ItemTags.LOGS, "oak_log", "spruce_log", "birch_log");
        for (String sound : new String[]{"block.note_block.hat", "block.note_block.bass"}) {
            SOUND_EVENT.register(ResourceLocation.withDefaultNamespace(sound), new SoundEvent(ResourceLocation.withDefaultNamespace(sound)));
        }
    }

    private static <T> Registry<T> create(String name, String defaultKey) {
        return REGISTRY.register(ResourceLocation.withDefaultNamespace(name),
                new Registry<>(defaultKey == null ? null : ResourceLocation.withDefaultNamespace(defaultKey)));
    }

    /** Registers a plain item for each name, in the tag when one is given. */
    private static void tag(TagKey<Item> tag, String... names) {
        for (String name : names) {
            // Each name becomes a plain Item, air, ores, flowers and logs included, where the game
            // registers most of these as block items.
            Item item = ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
            if (tag != null) ITEM.tag(tag, item);
        }
    }
}
