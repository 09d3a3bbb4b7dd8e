// Stand-in for Minecraft 1.7.10's Slot: one inventory index shown at a position.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    private final int index;
    public int field_75223_e, field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.index = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(index, stack);
    }
}
