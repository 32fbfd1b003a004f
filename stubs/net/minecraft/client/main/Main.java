// Stand-in for the game's client main, not the real game: loads the mod the way NeoForge does, then
// lets a person play from the console as an operator.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    private static final String VERBS = "/<command>, complete /<command>, creative, take N, give <item id> <count>, inv, "
            + "place <slot>, use <x> <y> <z>, click <label>, scroll <x> <y> <amount> [shift], render [frames], quit";
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        load();
        System.out.println("Ready. Verbs: " + VERBS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) run(line);
    }

    /**
     * Loads the mod once, as NeoForge does: the mod id from neoforge.mods.toml, the @Mod class built
     * with the mod bus and its container, each client @EventBusSubscriber class on the bus its events
     * belong to, then the registration events, a player in a new level, and the server start.
     */
    public static synchronized void load() throws Exception {
        if (dispatcher != null) return;
        URL toml = Main.class.getResource("/META-INF/neoforge.mods.toml");
        // Only the first modId in the file is read, while NeoForge loads every mods entry the file
        // lists.
        Matcher modIdLine = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        modIdLine.find();
        String modId = modIdLine.group(1);
        Language.getInstance().load(modId);
        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                // Classes are loaded without running their static initialisers; FML instead reads
                // annotations from the class files without loading the classes.
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
        }

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modId)) continue;
            // FML hands the constructor what it asks for by type.
            Constructor<?> constructor = type.getConstructors()[0];
            // Any parameter that is not an IEventBus gets the container here, while FML also
            // supplies the Dist and accepts FMLModContainer as a parameter.
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(p -> p == IEventBus.class ? modBus : container).toArray());
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // The console is the client.
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            boolean modEvents = Arrays.stream(type.getMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class)
                    && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            (modEvents ? modBus : NeoForge.EVENT_BUS).register(type);
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        player = new ServerPlayer(new Level(), new BlockPos(0, 64, 0));
        Minecraft.getInstance().player = player;
        dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    /** Acts out one console line as the player. */
    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = minecraft.screen;
        try {
            if (line.trim().startsWith("/")) {
                // Every command runs at permission level 4, the operator level, while the game
                // takes the level from the player's operator status.
                dispatcher.execute(line.trim().substring(1), new CommandSourceStack(player, 4));
                return;
            }
            switch (words[0]) {
                case "complete" -> {
                    String input = line.substring(line.indexOf("complete") + "complete".length()).stripLeading();
                    System.out.println("suggestions: " + String.join(" | ",
                            dispatcher.getCompletionSuggestions(input.substring(input.startsWith("/") ? 1 : 0), new CommandSourceStack(player, 4))));
                }
                case "creative" -> {
                    int number = 1;
                    for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                        System.out.println("tab \"" + tab.getDisplayName().getString() + "\"");
                        for (ItemStack stack : tab.getDisplayItems()) System.out.println("  " + number++ + ". " + stack);
                    }
                }
                case "take" -> {
                    List<ItemStack> all = new ArrayList<>();
                    for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) all.addAll(tab.getDisplayItems());
                    give(all.get(Integer.parseInt(words[1]) - 1));
                }
                case "give" -> give(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(words[1])), Integer.parseInt(words[2])));
                case "inv" -> {
                    for (int slot = 0; slot < 36; slot++) {
                        ItemStack stack = player.getInventory().getItem(slot);
                        if (!stack.isEmpty()) System.out.println("slot " + slot + ": " + stack);
                    }
                }
                case "place" -> {
                    ItemStack stack = player.getInventory().getItem(Integer.parseInt(words[1]));
                    if (!(stack.getItem() instanceof BlockItem blockItem)) {
                        System.out.println("slot " + words[1] + " holds no block");
                        return;
                    }
                    BlockPos pos = new BlockPos(0, 64, 2);
                    while (player.level().getBlockState(pos) != null) pos = new BlockPos(pos.x() + 1, pos.y(), pos.z());
                    blockItem.place(player.level(), pos, stack);
                    System.out.println("placed " + BuiltInRegistries.ITEM.getKey(blockItem) + " at " + pos.x() + " " + pos.y() + " " + pos.z());
                }
                case "use" -> {
                    BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    BlockState state = player.level().getBlockState(pos);
                    if (state == null) System.out.println("no block at " + pos);
                    else state.useWithoutItem(player.level(), player, new BlockHitResult(pos));
                    if (minecraft.screen != screen) System.out.println("screen \"" + minecraft.screen.getTitle().getString() + "\" opened");
                }
                case "click" -> {
                    String label = line.trim().substring("click".length()).trim();
                    Button button = screen == null ? null : screen.children().stream()
                            .filter(b -> b.getMessage().getString().equalsIgnoreCase(label)).findFirst().orElse(null);
                    if (button == null) System.out.println("no button \"" + label + "\" on screen");
                    else button.onPress();
                }
                case "scroll" -> {
                    minecraft.shiftDown = words.length > 4 && words[4].equals("shift");
                    screen.mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                    minecraft.shiftDown = false;
                }
                case "render" -> {
                    int frames = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int frame = 1; frame <= frames; frame++) {
                        screen.render(new GuiGraphics(frame == frames ? System.out : null), 0, 0, 1f);
                    }
                }
                default -> System.out.println("unknown verb; verbs: " + VERBS);
            }
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }

    private static void give(ItemStack stack) {
        if (!player.addItem(stack)) player.drop(stack, false);
    }
}
