/*
 * Tests the case block through the shared game in Game: the creative tab and taking a case from
 * it, what a placed case's block entity stores and how its saved tag loads back, the fallbacks for
 * an odd colour or a missing title, the screen a right-click opens with its chance list and drawn
 * frame, and scrolling that list. Game.place empties the inventory before it places a case.
 */
package org.renlebex.morecases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.renlebex.morecases.client.SimpleCaseScreen;
import org.renlebex.morecases.common.block.entity.SimpleCaseBE;
import org.renlebex.morecases.common.menu.SimpleCaseMenu;
import org.renlebex.morecases.util.ProbableItem;

class CaseBlockTest {
    /**
     * Reads from the client player's level. The cast fails if the block at pos is not a case.
     */
    private static SimpleCaseBE blockEntity(BlockPos pos) {
        return (SimpleCaseBE) Minecraft.getInstance().player.level().getBlockEntity(pos);
    }

    @Test
    void creativeTabListsTheColouredCasesAndTakeGivesOne() {
        String tab = Game.run("creative");
        assertTrue(tab.contains("tab \"More Cases\""), tab);
        // Tab entry 1 is the plain case with no data. The fourth entry, taken below, is the logs
        // case, in the order ModLoadTest checks.
        assertTrue(tab.contains("1. 1 more_cases:simple_case \"Simple Case\"\n"), tab);
        assertTrue(tab.contains("\"Flower Case\" #FF55FF {CaseName=case_flowers, CustomTitle=Flower Case, TitleColor=light_purple}"), tab);
        // Clearing first makes the taken case land in slot 0.
        Game.inventory().clearOrCountMatchingItems(stack -> true, Integer.MAX_VALUE, null);
        Game.run("take 4");
        assertEquals("1 more_cases:simple_case \"Logs Case\" #FFAA00 {CaseName=case_logs, CustomTitle=Logs Case, TitleColor=gold}",
                Game.inventory().getItem(0).toString());
    }

    @Test
    void placedCaseHoldsItsDataAndItsSavedTagLoadsBack() {
        BlockPos pos = Game.place("take 2");
        SimpleCaseBE placed = blockEntity(pos);
        assertEquals("case_ores", placed.getCaseFileName());
        assertEquals(Component.literal("Ore Case").withStyle(net.minecraft.ChatFormatting.GRAY), placed.getDisplayName());
        assertTrue(Game.inventory().getItem(0).isEmpty());

        // A null state is enough here because only the tag is loaded. Matching names and display
        // names show that the update tag carries the case name, title and colour.
        SimpleCaseBE copy = new SimpleCaseBE(pos, null);
        copy.loadWithComponents(placed.getUpdateTag(null), null);
        assertEquals("case_ores", copy.getCaseFileName());
        assertEquals(placed.getDisplayName(), copy.getDisplayName());
    }

    @Test
    void displayNameFallsBackToWhiteAndUntitledCasesSaveNoTitle() {
        // plaid is not a chat colour, so the title falls back to white, 0xFFFFFF.
        SimpleCaseBE odd = blockEntity(Game.place("/case get [Odd color:plaid] case_logs"));
        assertEquals(0xFFFFFF, odd.getDisplayName().getStyle().getColor().getValue());
        assertEquals("Odd", odd.getDisplayName().getString());

        SimpleCaseBE plain = blockEntity(Game.place("take 1"));
        // take 1 gives the case with no data: it shows "Case", saves case_default as its name and
        // writes no title keys.
        assertEquals("Case", plain.getDisplayName().getString());
        CompoundTag saved = plain.getUpdateTag(null);
        assertEquals("case_default", saved.getString("CaseName"));
        assertFalse(saved.contains("CustomTitle") || saved.contains("TitleColor"));
    }

    @Test
    void rightClickOpensTheScreenWithTheChanceList() {
        // The chances 70 and 20 leave 10% for a barrier filler, and the list is sorted from high
        // to low: dirt, emerald, barrier. The title Gem Box gives the case name gem_box.
        String opened = Game.open("/case gen [Gem Box color:aqua] minecraft:emerald 20 2 minecraft:dirt 70 4");
        assertTrue(opened.contains("screen \"Gem Box\" opened"), opened);
        assertEquals("gem_box", ((SimpleCaseMenu) Minecraft.getInstance().player.containerMenu).currentCaseName);
        SimpleCaseScreen screen = (SimpleCaseScreen) Minecraft.getInstance().screen;
        List<ProbableItem> chances = screen.getMenu().chanceList;
        assertEquals(List.of(Items.DIRT, Items.EMERALD, Items.BARRIER), chances.stream().map(p -> p.stack().getItem()).toList());

        String frame = Game.run("render");
        // Rows step 14px down from y 75: dirt at 75, emerald at 89 and the red filler row at 103.
        for (String line : new String[]{"text \"Gem Box\" #55FFFF", "text \"x1\"", "text \"x5\"", "text \"Open\"", "text \"Loot Chances\" #FFFF55",
                "text \"item.minecraft.dirt - 70.0%\" #FFFFFF at 52,75", "text \"item.minecraft.emerald - 20.0%\" #FFFFFF at 52,89",
                "text \"Пусто (Заглушка) - 10.0%\" #FF5555 at 52,103", "item 1 minecraft:emerald", "texture more_cases:textures/gui/case_gui.png at 192,52\n"}) {
            assertTrue(frame.contains(line), line + " in\n" + frame);
        }

        // A case with no file has an empty chance list, so no Loot Chances heading is drawn.
        Game.open("take 1");
        assertTrue(((SimpleCaseScreen) Minecraft.getInstance().screen).getMenu().chanceList.isEmpty());
        assertFalse(Game.run("render").contains("Loot Chances"));
    }

    @Test
    void scrollingMovesTheListWithinItsBounds() {
        StringBuilder items = new StringBuilder("/case gen [Long List]");
        // Twenty rows of 5% add up to 100, so no filler row is added.
        for (int i = 0; i < 20; i++) items.append(" minecraft:dirt 5 1");
        Game.open(items.toString());
        String row = "text \"item.minecraft.dirt - 5.0%\" #FFFFFF at ";
        assertTrue(Game.run("render").contains(row + "52,75\n"));
        // 20 rows of 14px in the 220px box scroll 65px at most: the last row ends up at 276.
        String down = Game.run("scroll 100 150 -20", "render");
        assertTrue(down.contains(row + "52,276\n") && !down.contains(row + "52,75\n"), down);
        // Each row is 156px wide, 166px with padding, in a 140px box: 31px to scroll sideways.
        assertTrue(Game.run("scroll 100 150 -20 shift", "render").contains(row + "21,276\n"));
        // Scrolling 50 up and 50 sideways overshoots, and the list stops back at its start, 52,75.
        assertTrue(Game.run("scroll 100 150 50", "scroll 100 150 50 shift", "render").contains(row + "52,75\n"));
        // A scroll at x 300 leaves the list where it was.
        assertTrue(Game.run("scroll 300 150 -5", "render").contains(row + "52,75\n"));
    }
}
