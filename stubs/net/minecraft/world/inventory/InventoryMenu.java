// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Container craftSlots = new Container() {};

    public InventoryMenu() {
        super(null, 0);
    }

    public Container getCraftSlots() { return craftSlots; }

    /**
     * Moves nothing here; the game's moves the clicked stack over.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }

    @Override
    public boolean stillValid(Player player) { return true; }
}
