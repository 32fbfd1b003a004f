// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.world.entity.player;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private int containerCounter;

    protected Player(Level level, BlockPos position) {
        super(level, position);
    }

    public Inventory getInventory() { return inventory; }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    /**
     * Only prints here; the game spawns an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        System.out.println("dropped " + stack + " at " + blockPosition());
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.println("sound " + sound.getLocation());
    }

    /**
     * NeoForge's openMenu. The server menu becomes containerMenu; then, as the client does with the
     * open-screen packet, the menu type reads the written buffer into the client menu, and the screen
     * registered for that type is shown with the provider's name.
     */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        AbstractContainerMenu menu = provider.createMenu(++containerCounter, inventory, this);
        if (menu == null) return;
        containerMenu = menu;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(buffer);
        AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, inventory, buffer);
        Minecraft.getInstance().setScreen(MenuScreens.create(menu.getType(), clientMenu, inventory, provider.getDisplayName()));
    }
}
