/*
 * Keeps named loot tables ("cases") as JSON files in the config folder's more_cases directory and
 * caches them in memory by file name. On server start it builds three tag-based cases and writes
 * them out. The /case command creates cases from typed item triples, hands out case block items
 * carrying a case name, title and color, and rebuilds the ore and flower cases. Rolling and
 * previewing read the cache first and fall back to the file. Chances are percentages of 100,
 * matched in list order against one random number.
 */
package org.renlebex.morecases.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.renlebex.morecases.MoreCases;
import org.renlebex.morecases.util.ModConstants;
import org.renlebex.morecases.util.ProbableItem;
import org.renlebex.morecases.util.WonPrize;
import org.slf4j.Logger;

@EventBusSubscriber(modid = "more_cases")
public class CaseData {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Pretty printing writes each case file indented, one field per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Maps a case name, which is the file name without .json, to its prize list. Generation, both
     * commands and the lookup methods read and replace these lists directly.
     */
    private static final Map<String, List<CaseEntry>> LOADED_CASES = new HashMap<>();

    /**
     * One prize. Gson writes the public fields under their own names, so a case file holds item,
     * chance, count and rare for every entry, and loading reads rare back as stored.
     */
    public static class CaseEntry {
        public String item;
        public double chance;
        public int count;
        public String rare;

        /**
         * Rarity is derived from chance once, here, and saved with the entry, so it travels
         * through the JSON file instead of being recomputed on load.
         */
        public CaseEntry(String item, double chance, int count) {
            this.item = item;
            this.chance = chance;
            this.count = count;
            // Сразу записываем редкость в поле
            this.rare = ModConstants.Rarity.getByChance(chance).name().toLowerCase();
        }
    }

    // Формат: "[Заголовок color:цвет] остальное"
    private static final Pattern TITLE_PATTERN = Pattern.compile("^\\[(.*?)\\]\\s*(.*)");

    /**
     * Runs on every server start and overwrites any existing case_ores, case_flowers and case_logs
     * files with freshly built tables.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        LOGGER.info("MoreCases: Generating Auto-Cases...");
        generateTagCase("case_ores", Tags.Items.ORES, true);
        generateTagCase("case_flowers", ItemTags.FLOWERS, false);
        generateTagCase("case_logs", ItemTags.LOGS, false);
    }

    /**
     * Builds a case from every registered item in the tag. Without rarity logic each item gets an
     * equal share, so 4 flowers give 25.0 each. With it, items split into a rare pool sharing 10%
     * and a common pool sharing 90%. For example, 3 rare and 30 common ores give 3.33 and 3.0
     * each.
     */
    private static void generateTagCase(String fileName, TagKey<Item> tag, boolean applyRarityLogic) {
        List<Item> items = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            if (new ItemStack(item).is(tag)) items.add(item);
        }
        // An empty tag writes nothing and leaves any earlier file and cached list for this name as
        // they were.
        if (items.isEmpty()) return;

        List<CaseEntry> entries = new ArrayList<>();

        if (!applyRarityLogic) {
            double chance = 100.0 / items.size();
            for (Item item : items) {
                entries.add(new CaseEntry(BuiltInRegistries.ITEM.getKey(item).toString(), chance, 1));
            }
        } else {
            List<Item> rareOres = new ArrayList<>();
            List<Item> commonOres = new ArrayList<>();
            for (Item item : items) {
                String name = BuiltInRegistries.ITEM.getKey(item).getPath();
                // Rarity is decided by substrings of the registry path alone, so any item whose
                // path contains one of these words lands in the rare pool.
                if (name.contains("diamond") || name.contains("emerald") || name.contains("ancient_debris") || name.contains("netherite")) {
                    rareOres.add(item);
                } else {
                    commonOres.add(item);
                }
            }

            double rarePoolPercent = 10.0;
            double commonPoolPercent = 90.0;
            // If one pool is empty the other takes the full 100%, so the chances still sum to 100.
            // Both cannot be empty because items is not empty here.
            if (rareOres.isEmpty()) { commonPoolPercent = 100.0; }
            if (commonOres.isEmpty()) { commonPoolPercent = 0; rarePoolPercent = 100.0; }

            if (!rareOres.isEmpty()) {
                double chancePerRare = rarePoolPercent / rareOres.size();
                for (Item item : rareOres) {
                    entries.add(new CaseEntry(BuiltInRegistries.ITEM.getKey(item).toString(), chancePerRare, 1));
                }
            }
            if (!commonOres.isEmpty()) {
                double chancePerCommon = commonPoolPercent / commonOres.size();
                for (Item item : commonOres) {
                    entries.add(new CaseEntry(BuiltInRegistries.ITEM.getKey(item).toString(), chancePerCommon, 1));
                }
            }
        }

        // The boolean from the save is not checked here, so the cache is updated even when the
        // file write fails.
        saveCaseToFile(fileName, entries);
        LOADED_CASES.put(fileName, entries);
        LOGGER.info("Generated {} with {} items.", fileName, entries.size());
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Builds /case gen, /case get and /case reload, all needing permission level 2. Each
        // argument is a greedy string, so the rest of the line, spaces included, reaches the
        // handler.
        event.getDispatcher().register(Commands.literal("case")
                .requires(s -> s.hasPermission(2))
                .then(Commands.literal("gen").then(Commands.argument("args", StringArgumentType.greedyString())
                        .executes(ctx -> generateCaseCommand(ctx.getSource(), StringArgumentType.getString(ctx, "args")))))
                .then(Commands.literal("get").then(Commands.argument("args", StringArgumentType.greedyString()).suggests(FILES_SUGGESTION)
                        .executes(ctx -> getCaseCommand(ctx.getSource(), StringArgumentType.getString(ctx, "args")))))
                .then(Commands.literal("reload").executes(ctx -> {
                    // Clearing drops every cached case, so other cases are re-read from disk on
                    // next use. Only ores and flowers are rebuilt; case_logs comes back from its
                    // file.
                    LOADED_CASES.clear();
                    generateTagCase("case_ores", Tags.Items.ORES, true);
                    generateTagCase("case_flowers", ItemTags.FLOWERS, false);
                    ctx.getSource().sendSuccess(() -> Component.literal("Reloaded cases and regenerated ores/flowers."), true);
                    return 1;
                }))
        );
    }

    /**
     * Suggests the .json files in the case folder whose names start with the typed text,
     * case-insensitively, plus a "[My Case]" title template. Suggested names keep the .json
     * suffix, which getCaseCommand strips.
     */
    private static final SuggestionProvider<CommandSourceStack> FILES_SUGGESTION = (context, builder) -> {
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("more_cases");
        File folder = configDir.toFile();
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
            if (files != null) {
                String remaining = builder.getRemaining().toLowerCase();
                for (File f : files) if (f.getName().toLowerCase().startsWith(remaining)) builder.suggest(f.getName());
            }
        }
        return SharedSuggestionProvider.suggest(new String[]{"[My Case]"}, builder);
    };

    /**
     * Parses "[Title color:red] myfile" into title "Title", color "red" and file "myfile". Without
     * brackets the whole text is the file name and the title stays "Case".
     */
    private static int getCaseCommand(CommandSourceStack source, String fullArgs) {
        String displayNameStr = "Case";
        String colorName = "white";
        Matcher matcher = TITLE_PATTERN.matcher(fullArgs);
        String fileNameStr;

        if (matcher.find()) {
            String bracketContent = matcher.group(1);
            fileNameStr = matcher.group(2).trim();
            // The color needs a space before "color:". Only the first two split parts are used, so
            // "[A color:red color:blue]" takes red.
            if (bracketContent.contains(" color:")) {
                String[] parts = bracketContent.split(" color:");
                displayNameStr = parts[0].trim();
                if (parts.length > 1) colorName = parts[1].trim();
            } else {
                displayNameStr = bracketContent.trim();
            }
        } else {
            fileNameStr = fullArgs.trim();
        }

        // Removing the suffix lets both "myfile" and a suggested "myfile.json" resolve to the same
        // file.
        if (fileNameStr.endsWith(".json")) fileNameStr = fileNameStr.substring(0, fileNameStr.length() - 5);
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("more_cases");
        File file = configDir.resolve(fileNameStr + ".json").toFile();
        // Only the file's existence is checked here. Its contents are read later, when the case is
        // rolled or previewed.
        if (!file.exists()) {
            source.sendFailure(Component.literal("File " + fileNameStr + ".json not found!"));
            return 0;
        }
        return giveCaseItem(source, fileNameStr, displayNameStr, colorName);
    }

    /**
     * Expects "[Title color:x] id chance count id chance count ...". Without brackets the first
     * token is both the title and the first item id, so "minecraft:diamond 50 1" gives title
     * "minecraft:diamond" and file "minecraft_diamond".
     */
    private static int generateCaseCommand(CommandSourceStack source, String fullArgs) {
        String displayNameStr = "Custom Case";
        String colorName = "white";
        Matcher matcher = TITLE_PATTERN.matcher(fullArgs);
        String lootArgsString;

        if (matcher.find()) {
            String bracketContent = matcher.group(1);
            lootArgsString = matcher.group(2);
            if (bracketContent.contains(" color:")) {
                String[] parts = bracketContent.split(" color:");
                displayNameStr = parts[0].trim();
                if (parts.length > 1) colorName = parts[1].trim();
            } else {
                displayNameStr = bracketContent.trim();
            }
        } else {
            lootArgsString = fullArgs;
            displayNameStr = lootArgsString.split(" ")[0];
        }

        // Any character other than Latin or Cyrillic letters, digits, dot, underscore or hyphen
        // becomes an underscore, and runs of underscores are then collapsed. "My Case!" becomes
        // "my_case_". An empty title such as "[]" or "[ color:red]" falls back to case_custom.
        String fileNameStr = displayNameStr.replaceAll("[^a-zA-Z0-9а-яА-Я._-]", "_").toLowerCase();
        while (fileNameStr.contains("__")) fileNameStr = fileNameStr.replace("__", "_");
        if (fileNameStr.isEmpty()) fileNameStr = "case_custom";

        // Tokens are read in threes. A trailing group of one or two tokens is skipped without an
        // error, so 7 tokens give two entries.
        String[] parts = lootArgsString.trim().split("\\s+");
        List<CaseEntry> entries = new ArrayList<>();

        try {
            for (int i = 0; i < parts.length; i += 3) {
                if (i + 2 < parts.length) {
                    String iName = ResourceLocation.parse(parts[i]).toString();
                    double iChance = Double.parseDouble(parts[i + 1]);
                    // An invalid item id or a non-numeric chance or count throws and is reported
                    // through the catch with the parse message.
                    int iCount = Integer.parseInt(parts[i + 2]);
                    entries.add(new CaseEntry(iName, iChance, iCount));
                }
            }
            // Chances are stored exactly as typed. Nothing here checks that they sum to 100.
            if (entries.isEmpty()) { source.sendFailure(Component.literal("No items specified!")); return 0; }

            // The file is written before the cache is updated, so a failed write leaves the cache
            // unchanged.
            if (!saveCaseToFile(fileNameStr, entries)) { source.sendFailure(Component.literal("Error: could not write " + fileNameStr + ".json")); return 0; }
            LOADED_CASES.put(fileNameStr, entries);
            // Copied into an effectively final variable so the message lambda can capture it.
            String finalFileName = fileNameStr;
            source.sendSuccess(() -> Component.literal("Case saved: " + finalFileName + ".json"), true);
            giveCaseItem(source, fileNameStr, displayNameStr, colorName);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("Error: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Builds one case block item whose block entity data holds the case name, title and color, and
     * names it with the title in that color. An unknown color name falls back to gold. A player
     * source gets the item in their inventory, or dropped at their position when it is full. Any
     * other source, such as the console, gets nothing, and the method returns 1 in every case.
     */
    public static int giveCaseItem(CommandSourceStack source, String fileName, String title, String color) {
        try {
            ItemStack stack = new ItemStack(MoreCases.SIMPLE_CASE_ITEM.get());
            CompoundTag beTag = new CompoundTag();
            beTag.putString("CaseName", fileName);
            beTag.putString("CustomTitle", title);
            beTag.putString("TitleColor", color);
            BlockItem.setBlockEntityData(stack, MoreCases.SIMPLE_CASE_BE.get(), beTag);

            ChatFormatting cf = ChatFormatting.getByName(color);
            if (cf == null) cf = ChatFormatting.GOLD;
            stack.set(DataComponents.CUSTOM_NAME, Component.literal(title).withStyle(cf));

            if (source.getEntity() instanceof Player player) {
                if (!player.addItem(stack)) player.drop(stack, false);
            }
        } catch (Exception e) { e.printStackTrace(); }
        return 1;
    }

    /**
     * Creates the folder if needed and overwrites the file. Entries are keyed object1, object2 and
     * so on in list order, so the file keeps the pool order that rolling walks through.
     */
    public static boolean saveCaseToFile(String caseName, List<CaseEntry> pool) {
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("more_cases");
        if (!configDir.toFile().exists()) configDir.toFile().mkdirs();
        File file = configDir.resolve(caseName + ".json").toFile();
        Map<String, CaseEntry> map = new LinkedHashMap<>();
        int i = 1;
        for (CaseEntry e : pool) map.put("object" + (i++), e);
        try (FileWriter writer = new FileWriter(file)) { GSON.toJson(map, writer); return true; }
        catch (Exception e) { e.printStackTrace(); return false; }
    }

    /**
     * On a cache miss the file is loaded and cached. A missing or unreadable file is cached as an
     * empty list, so later rolls give dirt without reading the disk again.
     */
    public static WonPrize rollItem(String caseName) {
        List<CaseEntry> pool = LOADED_CASES.get(caseName);
        if (pool == null) {
            pool = loadCase(caseName);
            if (pool == null) pool = new ArrayList<>();
            LOADED_CASES.put(caseName, pool);
        }
        if (pool.isEmpty()) return new WonPrize(new ItemStack(Items.DIRT), "common");

        double MAX_PERCENT = 100.0;
        // Draws a value in [0, 100) and returns the first entry whose running sum reaches it. With
        // chances 10 and 90, 7.2 picks the first entry and 55 the second.
        double randomValue = new Random().nextDouble() * MAX_PERCENT;
        double currentSum = 0.0;

        for (CaseEntry entry : pool) {
            currentSum += entry.chance;
            if (randomValue <= currentSum) {
                ResourceLocation rl = ResourceLocation.parse(entry.item);
                Item mcItem = BuiltInRegistries.ITEM.get(rl);
                // An id with no registered item resolves to air, and is replaced by iron ingot
                // with the entry's count.
                if (mcItem == Items.AIR) mcItem = Items.IRON_INGOT;

                // Возвращаем редкость, сохранённую в записи
                return new WonPrize(new ItemStack(mcItem, entry.count), entry.rare);
            }
        }
        // Reached when the chances sum to less than the drawn value. With entries of 30 and 30, a
        // draw of 75 gives cobblestone.
        return new WonPrize(new ItemStack(Items.COBBLESTONE), "default");
    }

    /**
     * Unlike rollItem, this does not cache a pool it loads from file. It returns one single-item
     * stack per distinct registered item, using the rarity of that item's first entry.
     */
    public static List<WonPrize> getPossibleItems(String caseName) {
        List<CaseEntry> pool = LOADED_CASES.get(caseName);
        if (pool == null) {
            pool = loadCase(caseName);
            if (pool == null) return new ArrayList<>();
        }
        List<WonPrize> visuals = new ArrayList<>();
        Set<Item> seen = new HashSet<>();

        for (CaseEntry e : pool) {
            ResourceLocation rl = ResourceLocation.parse(e.item);
            Item item = BuiltInRegistries.ITEM.get(rl);
            if (item != Items.AIR && seen.add(item)) {
                // Используем e.rare
                visuals.add(new WonPrize(new ItemStack(item), e.rare));
            }
        }
        return visuals;
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed, and logs the failure in
     * the second case. Callers treat null as having no prizes.
     */
    private static List<CaseEntry> loadCase(String caseName) {
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("more_cases");
        File file = configDir.resolve(caseName + ".json").toFile();
        if (!file.exists()) return null;
        try (FileReader reader = new FileReader(file)) {
            Type type = new TypeToken<Map<String, CaseEntry>>(){}.getType();
            Map<String, CaseEntry> map = GSON.fromJson(reader, type);
            return new ArrayList<>(map.values());
        } catch (Exception e) { LOGGER.error("Could not read case file {}", file, e); return null; }
    }

    // Список предметов с шансами для GUI
    public static List<ProbableItem> getDisplayList(String caseName) {
        // Like getPossibleItems, a loaded pool is not cached. Entries with unregistered ids are
        // left out, so their share ends up in the barrier row.
        List<CaseEntry> pool = LOADED_CASES.get(caseName);
        if (pool == null) {
            pool = loadCase(caseName);
            if (pool == null) return new ArrayList<>();
        }

        List<ProbableItem> list = new ArrayList<>();
        double totalChance = 0.0;

        for (CaseEntry e : pool) {
            ResourceLocation rl = ResourceLocation.parse(e.item);
            Item item = BuiltInRegistries.ITEM.get(rl);
            if (item == Items.AIR) continue;

            ItemStack stack = new ItemStack(item, e.count);
            list.add(new ProbableItem(stack, e.chance));
            totalChance += e.chance;
        }

        // Остаток до 100% показываем заглушкой
        if (totalChance < 100.0) {
            double fallbackChance = 100.0 - totalChance;
            ItemStack emptyStack = new ItemStack(Items.BARRIER);
            emptyStack.set(DataComponents.CUSTOM_NAME, Component.literal("Пусто (Заглушка)"));
            list.add(new ProbableItem(emptyStack, fallbackChance));
        }

        // Сортировка по убыванию шанса
        list.sort(Comparator.comparingDouble(ProbableItem::chance).reversed());
        return list;
    }
}
