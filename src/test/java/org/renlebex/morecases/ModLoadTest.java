/*
 * Loads the game and checks that the block, item, block entity type and menu are registered as
 * more_cases:simple_case. It also checks that the cases tab lists four stacks of the case item:
 * the plain one, then the ores, flowers and logs cases.
 */
package org.renlebex.morecases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void startRegistersEverythingAndTheTabHoldsTheFourCases() {
        Game.load();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("more_cases", "simple_case");
        assertTrue(BuiltInRegistries.BLOCK.containsKey(id));
        assertTrue(BuiltInRegistries.ITEM.containsKey(id));
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(id));
        assertTrue(BuiltInRegistries.MENU.containsKey(id));
        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("more_cases", "cases_tab")).getDisplayItems();
        // A stack without block entity data maps to an empty name. Here only the plain case, the
        // first entry, has none.
        assertEquals(List.of("", "case_ores", "case_flowers", "case_logs"), tab.stream().map(stack -> {
            CompoundTag data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
            return data == null ? "" : data.getString("CaseName");
        }).toList());
        assertTrue(tab.stream().allMatch(stack -> stack.getItem() == MoreCases.SIMPLE_CASE_ITEM.get()));
    }
}
