/*
 * Tests the case data through console commands and direct calls: the case JSON files written at
 * load and by /case gen, the errors gen reports, /case get with its completions, /case reload, the
 * permission on /case, the rarity bands, how a roll picks a prize and falls back, and the display
 * list. Case files are read back with Gson as maps from entry keys to CaseEntry.
 */
package org.renlebex.morecases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.Test;
import org.renlebex.morecases.data.CaseData;
import org.renlebex.morecases.util.ModConstants;
import org.renlebex.morecases.util.ModConstants.Rarity;
import org.renlebex.morecases.util.ProbableItem;
import org.renlebex.morecases.util.WonPrize;

class CaseDataTest {
    private static Map<String, CaseData.CaseEntry> read(String name) throws Exception {
        return new Gson().fromJson(Files.readString(Game.caseFile(name)), new TypeToken<Map<String, CaseData.CaseEntry>>() {}.getType());
    }

    /**
     * Scans the 36 main slots from the back and returns the text of the last filled one, or an
     * empty string if none is filled.
     */
    private static String lastSlot() {
        for (int slot = 35; slot >= 0; slot--) if (!Game.inventory().getItem(slot).isEmpty()) return Game.inventory().getItem(slot).toString();
        return "";
    }

    @Test
    void serverStartWritesTheTagCasesWithTheirChances() throws Exception {
        // Loads the game even when this test runs first, because the tag cases are written at that
        // point.
        Game.load();
        Map<String, CaseData.CaseEntry> ores = read("case_ores");
        CaseData.CaseEntry diamond = ores.get("object1"), coal = ores.get("object4");
        assertEquals("minecraft:diamond_ore", diamond.item);
        // 10/3 is about 3.33%, which falls between the mythic bound 1 and the legendary bound 5.
        // Coal's 18% falls between 15 and 30. These match the legendary and rare tags stored with
        // them.
        assertEquals(10.0 / 3, diamond.chance, 1e-9);
        assertEquals("legendary", diamond.rare);
        assertEquals("minecraft:coal_ore", coal.item);
        assertEquals(18.0, coal.chance, 1e-9);
        assertEquals("rare", coal.rare);
        assertTrue(read("case_flowers").values().stream().allMatch(e -> e.chance == 25.0 && e.count == 1));
        assertEquals(3, read("case_logs").size());
    }

    @Test
    void genSavesTheCaseAndGivesItsNamedItem() throws Exception {
        String out = Game.run("/case gen [Gem Box color:aqua] minecraft:diamond 20 2 minecraft:dirt 80 4");
        assertTrue(out.contains("Case saved: gem_box.json"), out);
        // Entries are keyed object1, object2 and so on in argument order, so dirt, the second
        // item, is object2 with count 4.
        assertEquals(2, read("gem_box").size());
        assertEquals(4, read("gem_box").get("object2").count);
        assertEquals("1 more_cases:simple_case \"Gem Box\" #55FFFF {CaseName=gem_box, CustomTitle=Gem Box, TitleColor=aqua}", lastSlot());

        // Without a bracketed title, the file name comes from the item id with ':' turned into
        // '_', and the item is named by that id in white.
        Game.run("/case gen minecraft:gold_ingot 50 1");
        assertTrue(Files.exists(Game.caseFile("minecraft_gold_ingot")));
        assertTrue(lastSlot().contains("\"minecraft:gold_ingot\" #FFFFFF"), lastSlot());
    }

    @Test
    void genReportsMissingAndBadNumbers() {
        // An item without its count leaves no full group of item, chance and count, so nothing is
        // saved.
        assertTrue(Game.run("/case gen [Empty] minecraft:diamond 20").contains("[failure] No items specified!"));
        // A bad number or an upper-case id fails with the exception's message and writes no file.
        assertTrue(Game.run("/case gen [Bad] minecraft:diamond lots 1").contains("[failure] Error: For input string: \"lots\""));
        assertFalse(Files.exists(Game.caseFile("bad")));
        assertTrue(Game.run("/case gen [Upper] minecraft:Diamond 20 1").contains("[failure] Error: Non [a-z0-9/._-] character"));
        assertFalse(Files.exists(Game.caseFile("upper")));
    }

    @Test
    void getGivesAnExistingCaseAndCompletesFileNames() {
        // A trailing .json is accepted, and the bracket gives the item its title and a gray
        // colour.
        Game.run("/case get [Ores color:gray] case_ores.json");
        assertEquals("1 more_cases:simple_case \"Ores\" #AAAAAA {CaseName=case_ores, CustomTitle=Ores, TitleColor=gray}", lastSlot());
        assertTrue(Game.run("/case get nowhere").contains("[failure] File nowhere.json not found!"));
        String suggestions = Game.run("complete /case get ");
        // An empty word gets the file names and the bracket hint. case_l narrows them to
        // case_logs.json alone.
        assertTrue(suggestions.contains("case_logs.json") && suggestions.contains("[My Case]"), suggestions);
        assertEquals("suggestions: case_logs.json\n", Game.run("complete /case get case_l"));
    }

    @Test
    void reloadRegeneratesAndRereadsEditedCases() throws Exception {
        Game.run("/case gen [Swap] minecraft:dirt 100 1");
        Files.writeString(Game.caseFile("swap"), "{\"object1\": {\"item\": \"minecraft:emerald\", \"chance\": 100, \"count\": 1, \"rare\": \"epic\"}}");
        Files.delete(Game.caseFile("case_ores"));
        // The roll still gives dirt after the file was rewritten, so the case data is held in
        // memory until reload. Deleting case_ores shows that reload writes the generated cases
        // again.
        assertEquals(Items.DIRT, CaseData.rollItem("swap").item().getItem());

        assertTrue(Game.run("/case reload").contains("Reloaded cases and regenerated ores/flowers."));
        assertTrue(Files.exists(Game.caseFile("case_ores")));
        WonPrize prize = CaseData.rollItem("swap");
        assertEquals(Items.EMERALD, prize.item().getItem());
        assertEquals("epic", prize.rarity());
    }

    @Test
    void caseNeedsPermissionLevelTwo() throws Exception {
        // A fresh dispatcher gets /case from the mod's listener on the event bus. At level 1 the
        // requirement hides the command and execute throws. At level 2 it runs and returns 0
        // because the file is missing.
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("case get nowhere", new CommandSourceStack(null, 1)));
        assertEquals(0, dispatcher.execute("case get nowhere", new CommandSourceStack(null, 2)));
    }

    @Test
    void rarityThresholdsAndTextures() {
        // Each bound is inclusive: 0 and 0.1 give relict, 0.5 and 1.0 mythic, 5 legendary, 15
        // epic, 30 rare and 60 common, and only a chance above 60, such as 60.5, gives default.
        assertEquals(List.of(Rarity.RELICT, Rarity.RELICT, Rarity.MYTHIC, Rarity.LEGENDARY, Rarity.EPIC, Rarity.RARE, Rarity.COMMON, Rarity.DEFAULT),
                List.of(0.0, 0.1, 1.0, 5.0, 15.0, 30.0, 60.0, 60.5).stream().map(Rarity::getByChance).toList());
        assertEquals(Rarity.MYTHIC, Rarity.getByChance(0.5));
        // Texture lookup ignores case, and an unknown or null name gets the default texture.
        assertEquals(ModConstants.RARE_EPIC, ModConstants.getTextureByString("EPIC"));
        assertEquals(ModConstants.RARE_RELICT, ModConstants.getTextureByString("relict"));
        assertEquals(ModConstants.RARE_DEFAULT, ModConstants.getTextureByString("nonsense"));
        assertEquals(ModConstants.RARE_DEFAULT, ModConstants.getTextureByString(null));
    }

    @Test
    void rollTakesConsecutiveSlicesWithFallbacks() {
        // A 0% slice is empty, so slices lands on the gold. In first, the emerald slice already
        // covers everything. An unknown id falls back to iron and keeps its count. A roll that
        // hits no slice gives cobblestone as default, and a missing case gives dirt.
        Game.run("/case gen [Slices] minecraft:dirt 0 1 minecraft:gold_ingot 100 3",
                "/case gen [First] minecraft:emerald 100 1 minecraft:dirt 100 1",
                "/case gen [Unknown] minecraft:nothing_here 100 2",
                "/case gen [Short] minecraft:dirt 0 1");
        assertTrue(CaseData.rollItem("slices").item().toString().startsWith("3 minecraft:gold_ingot"));
        assertEquals(Items.EMERALD, CaseData.rollItem("first").item().getItem());
        ItemStack iron = CaseData.rollItem("unknown").item();
        assertEquals(Items.IRON_INGOT, iron.getItem());
        assertEquals(2, iron.getCount());
        WonPrize cobble = CaseData.rollItem("short");
        assertEquals(Items.COBBLESTONE, cobble.item().getItem());
        assertEquals("default", cobble.rarity());
        assertEquals(Items.DIRT, CaseData.rollItem("no_such_case").item().getItem());
    }

    @Test
    void displayListSkipsUnknownIdsFillsWithBarrierAndSorts() {
        // The unknown id is skipped, leaving 50 + 30 = 80%, so the barrier filler takes 20%.
        // Entries are sorted by chance, counts are kept, and the filler carries a fixed name.
        Game.run("/case gen [Shown] minecraft:nothing_here 10 1 minecraft:dirt 30 4 minecraft:emerald 50 1");
        List<ProbableItem> list = CaseData.getDisplayList("shown");
        assertEquals(List.of(Items.EMERALD, Items.DIRT, Items.BARRIER), list.stream().map(p -> p.stack().getItem()).toList());
        assertEquals(List.of(50.0, 30.0, 20.0), list.stream().map(ProbableItem::chance).toList());
        assertEquals(4, list.get(1).stack().getCount());
        assertEquals("Пусто (Заглушка)", list.get(2).stack().getHoverName().getString());
        assertTrue(CaseData.getDisplayList("never_written").isEmpty());
    }
}
