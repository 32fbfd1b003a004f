/*
 * Opens the rigged case from its screen and checks the emerald price, which scales with the x
 * multiplier, the prizes given, the roulette rows, the refused second open, the sounds for success
 * and shortage, and dropped prizes.
 */
package org.renlebex.morecases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class OpenCaseTest {
    // Always two dirt, rolled as "default"; cobblestone only fills the belt, as "relict".
    private static final String RIGGED = "/case gen [Rigged] minecraft:dirt 100 2 minecraft:cobblestone 0 1";

    @Test
    void openPaysEmeraldsAndGivesTheRolledPrizes() {
        Game.open(RIGGED);
        // x3 costs three of the five emeralds and rolls two dirt three times, so 2 emeralds and 6
        // dirt remain.
        String out = Game.run("give minecraft:emerald 5", "click x3", "click Open");
        assertTrue(out.contains("sound minecraft:block.note_block.hat"), out);
        assertEquals(2, Game.inventory().countItem(Items.EMERALD));
        assertEquals(6, Game.inventory().countItem(Items.DIRT));
    }

    @Test
    void rouletteLandsEachRowOnItsPrizeAndBlocksOpenWhileMoving() {
        Game.open(RIGGED);
        // The Open click after render 139 is refused while the rows still move, so only 3 emeralds
        // are paid. The later click pays the other 3.
        Game.run("give minecraft:emerald 6", "click x3", "click Open", "render 139", "click Open");
        assertEquals(3, Game.inventory().countItem(Items.EMERALD));
        String frame = Game.run("render");
        // Rows stand 33px apart, and each prize is drawn 8px right of and below its rarity frame.
        for (int y : new int[]{138, 171, 204}) {
            assertTrue(frame.contains("texture more_cases:textures/gui/rarity_default.png at 304," + y + "\n"), frame);
            assertTrue(frame.contains("item 2 minecraft:dirt \"item.minecraft.dirt\" at 312," + (y + 8) + "\n"), frame);
        }
        assertTrue(frame.contains("rarity_relict.png") && frame.contains("item 1 minecraft:cobblestone"), frame);
        Game.run("click Open");
        assertEquals(0, Game.inventory().countItem(Items.EMERALD));
    }

    @Test
    void tooFewEmeraldsTakeAndGiveNothing() {
        Game.open(RIGGED);
        // Two emeralds do not cover x3, so the bass sound plays and nothing is taken or given.
        String out = Game.run("give minecraft:emerald 2", "click x3", "click Open");
        assertTrue(out.contains("sound minecraft:block.note_block.bass at "), out);
        assertEquals(2, Game.inventory().countItem(Items.EMERALD));
        assertEquals(0, Game.inventory().countItem(Items.DIRT));
    }

    @Test
    void priceFollowsTheMultiplierAndTurnsRedWhenShort() {
        Game.open(RIGGED);
        // The price shows red while the 4 emeralds are below the price of 5, and white once a
        // fifth is given.
        assertTrue(Game.run("give minecraft:emerald 4", "click x5", "render").contains("text \"5\" #FF5555 at 292,285"));
        assertTrue(Game.run("give minecraft:emerald 1", "render").contains("text \"5\" #FFFFFF at 292,285"));
        assertTrue(Game.run("click x2", "render").contains("text \"2\" #FFFFFF at 292,285"));
    }

    @Test
    void prizesThatDoNotFitAreDroppedAndAMissingCaseGivesDirtOnABarrierBelt() {
        Game.open(RIGGED);
        // 2240 cobblestone fill 35 slots of 64, and the emeralds take the last slot. Paying one
        // emerald leaves that slot taken, so the two dirt are dropped.
        String out = Game.run("give minecraft:emerald 2", "give minecraft:cobblestone 2240", "click Open");
        assertTrue(out.contains("dropped 2 minecraft:dirt"), out);

        // The case with no file rolls dirt, and its belt is filled with barriers.
        Game.open("take 1");
        Game.run("give minecraft:emerald 1", "click Open");
        assertEquals(1, Game.inventory().countItem(Items.DIRT));
        String frame = Game.run("render 140");
        assertTrue(frame.contains("item 1 minecraft:dirt \"item.minecraft.dirt\" at 312,179") && frame.contains("item 1 minecraft:barrier"), frame);
    }
}
