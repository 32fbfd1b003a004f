package org.renlebex.morecases;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.renlebex.morecases.common.block.SimpleCaseBlock;
import org.renlebex.morecases.common.block.entity.SimpleCaseBE;
import org.renlebex.morecases.common.menu.SimpleCaseMenu;

/**
 * The value of MODID must match the mod id declared in the mod metadata. Every registry below and
 * ClientEvents use this constant as their namespace.
 */
@Mod(MoreCases.MODID)
public class MoreCases {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "more_cases";

    // Create a Deferred Register to hold Blocks which will all be registered under the "more_cases" namespace
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);

    // Create a Deferred Register to hold Items which will all be registered under the "more_cases" namespace
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    /**
     * A plain DeferredRegister over the vanilla registry. Unlike BLOCKS and ITEMS it has no typed
     * helper, so each holder spells out both generic types.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, MODID);

    /**
     * Menus go through the same plain DeferredRegister form. The one entry below shares the
     * "simple_case" id with the block, item and block entity.
     */
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, MODID);

    /**
     * Copies every chest property, then turns off occlusion so neighbouring faces still render
     * through the block.
     */
    public static final DeferredHolder<Block, Block> SIMPLE_CASE_BLOCK = BLOCKS.register("simple_case", () -> new SimpleCaseBlock(
            BlockBehaviour.Properties.ofFullCopy(Blocks.CHEST).noOcclusion()));
    /**
     * Shares the id "simple_case" with the block. The block, item, block entity and menu all use
     * this id, each in its own registry.
     */
    public static final DeferredHolder<Item, Item> SIMPLE_CASE_ITEM = ITEMS.register("simple_case",
            () -> new BlockItem(SIMPLE_CASE_BLOCK.get(), new Item.Properties()));

    /**
     * The supplier calls SIMPLE_CASE_BLOCK.get(), so it may only run after block registration.
     * Deferred registration gives that order. Passing null to build() means no data-fixer type is
     * attached.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SimpleCaseBE>> SIMPLE_CASE_BE =
            BLOCK_ENTITIES.register("simple_case", () -> BlockEntityType.Builder.of(
                    SimpleCaseBE::new, SIMPLE_CASE_BLOCK.get()
            ).build(null));

    /**
     * IMenuTypeExtension.create builds a menu type whose factory also receives the extra buffer
     * that the server sent when the menu opened.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SimpleCaseMenu>> SIMPLE_CASE_MENU =
            MENU_TYPES.register("simple_case", () -> IMenuTypeExtension.create(SimpleCaseMenu::new));

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public MoreCases(IEventBus modEventBus, ModContainer modContainer) {
        // Register the Deferred Register to the mod event bus so blocks get registered
        BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ITEMS.register(modEventBus);
        // Each DeferredRegister does nothing until it is attached to the mod bus. If one of these
        // calls is left out, its holders throw when get() is called.
        BLOCK_ENTITIES.register(modEventBus);
        // ModLoadTest checks that more_cases:simple_case exists in the block, item, block entity
        // and menu registries. Dropping any of these four register calls makes that test fail.
        // Each holder's get() would also throw at its first use: placing the block for
        // BLOCK_ENTITIES, and opening the case for MENU_TYPES.
        MENU_TYPES.register(modEventBus);

        // Register the Deferred Register to the mod event bus so tabs get registered
        ModCreativeModeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
