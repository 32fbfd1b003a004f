// Stand-in for Minecraft 1.21.1, not the real game: only what More Cases calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** 36 slots; every item stacks to 64. */
public class Inventory implements Container {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public ItemStack getItem(int slot) { return items.get(slot); }

    public int countItem(Item item) {
        int count = 0;
        for (ItemStack stack : items) if (stack.getItem() == item) count += stack.getCount();
        return count;
    }

    /**
     * Removes up to maxCount matching items and returns how many went. The stand-in's crafting grid
     * is never filled, so only the 36 slots are searched.
     */
    public int clearOrCountMatchingItems(Predicate<ItemStack> predicate, int maxCount, Container craftSlots) {
        int removed = 0;
        for (ItemStack stack : items) {
            if (removed < maxCount && !stack.isEmpty() && predicate.test(stack)) removed += stack.split(maxCount - removed).getCount();
        }
        return removed;
    }

    /** Tops up matching stacks, then fills empty slots; the stack keeps what did not fit, and false is returned then. */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) {
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(64 - slot.getCount(), stack.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(64));
        }
        return stack.isEmpty();
    }
}
