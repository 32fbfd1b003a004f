package org.renlebex.morecases;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MoreCases.MODID);

    // Creating a Creative Mode Tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CASES_TAB = CREATIVE_MODE_TABS.register("cases_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.morecases")) // The language key for the title of your CreativeModeTab
            .icon(() -> new ItemStack(MoreCases.SIMPLE_CASE_ITEM.get()))
            .displayItems((parameters, output) -> {
                // 1. The Base Block
                output.accept(MoreCases.SIMPLE_CASE_ITEM.get());

                // 2. Pre-made Cases
                // We pass the file name, the display text, and the color
                output.accept(createPremadeCase("case_ores", "Ore Case", ChatFormatting.GRAY));
                // Each entry builds a new stack each time the tab contents are rebuilt. Adding a
                // case here only takes a file name, a title and a colour.
                output.accept(createPremadeCase("case_flowers", "Flower Case", ChatFormatting.LIGHT_PURPLE));
                output.accept(createPremadeCase("case_logs", "Logs Case", ChatFormatting.GOLD));
            }).build());

    // --- HELPER METHOD ---
    // This manually builds the item stack for the creative menu
    private static ItemStack createPremadeCase(String fileName, String title, ChatFormatting color) {
        // Every premade case is the same block item. Only the attached block entity data and the
        // name tell the variants apart.
        ItemStack stack = new ItemStack(MoreCases.SIMPLE_CASE_ITEM.get());

        // 1. Prepare the Data
        CompoundTag beTag = new CompoundTag();
        // The fileName goes in unchanged under CaseName, so it has to match whatever case
        // definition the block entity looks up by that key.
        beTag.putString("CaseName", fileName);
        beTag.putString("CustomTitle", title);
        // Stores the formatting name, such as "gray" for ChatFormatting.GRAY, not a numeric
        // colour. Whatever reads TitleColor has to parse it back by name.
        beTag.putString("TitleColor", color.getName());

        // 2. Insert Data into the block entity tag
        BlockItem.setBlockEntityData(stack, MoreCases.SIMPLE_CASE_BE.get(), beTag);

        // 3. Apply Visual Name (This makes the Item Name show Color)
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(title).withStyle(color));

        return stack;
    }

}
