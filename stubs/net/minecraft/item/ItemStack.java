// Stand-in for Minecraft 1.7.10's ItemStack: item, count and damage.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.StatCollector;

public final class ItemStack {
    private final Item item;
    public int field_77994_a;
    private int damage;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int damage) {
        this(Item.func_150898_a(block), count, damage);
    }

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.field_77994_a = count;
        this.damage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return damage;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, field_77994_a, damage);
    }

    /** getDisplayName: the translated name, else the registry name. */
    public String func_82833_r() {
        String key = item.func_77658_a() + ".name";
        String name = StatCollector.func_74838_a(key);
        // When untranslated, this stub gives the registry name, such as "minecraft:stick"; the
        // game shows the untranslated key itself.
        return name.equals(key) ? Item.field_150901_e.func_148750_c(item) : name;
    }

    @Override
    public String toString() {
        return field_77994_a + " x " + func_82833_r() + (damage == 0 ? "" : "@" + damage);
    }
}
