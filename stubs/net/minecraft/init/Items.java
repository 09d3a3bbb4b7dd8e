// Stand-in for Minecraft 1.7.10's Items: the vanilla items the code and the launcher use.
package net.minecraft.init;

import net.minecraft.item.Item;

/**
 * Only 7 vanilla items here; the game's class has a field for each vanilla item.
 */
public class Items {
    public static final Item field_151055_y = (Item) Item.field_150901_e.func_82594_a("stick");
    public static final Item field_151042_j = (Item) Item.field_150901_e.func_82594_a("iron_ingot");
    public static final Item field_151137_ax = (Item) Item.field_150901_e.func_82594_a("redstone");
    public static final Item field_151166_bC = (Item) Item.field_150901_e.func_82594_a("emerald");
    public static final Item field_151143_au = (Item) Item.field_150901_e.func_82594_a("minecart");
    public static final Item field_151044_h = (Item) Item.field_150901_e.func_82594_a("coal");
    public static final Item field_151043_k = (Item) Item.field_150901_e.func_82594_a("gold_ingot");
}
