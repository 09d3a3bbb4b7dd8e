// Stand-in for Minecraft 1.7.10's InventoryCrafting: a 3x3 grid of stacks (no container here).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting {
    private final ItemStack[] stacks = new ItemStack[9];

    public ItemStack func_70301_a(int slot) {
        return stacks[slot];
    }

    public void func_70299_a(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    public ItemStack func_70463_b(int row, int column) {
        return stacks[row * 3 + column];
    }
}
