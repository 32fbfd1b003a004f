/*
 * Container menu behind the case screen; it holds no item slots. The client copy is built from the
 * opening packet's buffer and carries a decoded list of item chances. The server copy is built
 * with the block's case id, which NetworkHandler reads from the player's open menu to choose what
 * to roll.
 */
package org.renlebex.morecases.common.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.renlebex.morecases.MoreCases;
import org.renlebex.morecases.util.ProbableItem;
import org.jetbrains.annotations.NotNull;

public class SimpleCaseMenu extends AbstractContainerMenu {

    /**
     * Filled only on the client from the opening buffer; the server-side constructor leaves it
     * empty.
     */
    public final List<ProbableItem> chanceList;

    public final String currentCaseName;

    public SimpleCaseMenu(int pContainerId, Inventory playerInv, FriendlyByteBuf extraData) {
        super(MoreCases.SIMPLE_CASE_MENU.get(), pContainerId);

        // КЛИЕНТСКАЯ ЧАСТЬ. Читаем пакет.
        // RegistryFriendlyByteBuf умеет работать с ItemStack, а нам это нужно.
        if (extraData instanceof RegistryFriendlyByteBuf regBuf) {
            this.chanceList = ProbableItem.LIST_CODEC.decode(regBuf);
        } else {
            // Any other buffer type yields an empty list instead of a failed decode.
            this.chanceList = new ArrayList<>();
        }

        // Placeholder on the client; only the server copy's case id is read when rolling.
        this.currentCaseName = "client_side"; // Не важно
    }


    public SimpleCaseMenu(int pContainerId, Inventory playerInv, String caseName) {
        super(MoreCases.SIMPLE_CASE_MENU.get(), pContainerId);
        this.currentCaseName = caseName;
        this.chanceList = new ArrayList<>(); // Пока пусто
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player pPlayer, int pIndex) { return ItemStack.EMPTY; }
    @Override
    public boolean stillValid(@NotNull Player player) { return true; }



}
