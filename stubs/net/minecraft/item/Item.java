// Stand-in for Minecraft 1.7.10's Item: a registered item with its unlocalized name.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.util.RegistryNamespaced;

public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();
    private String unlocalizedName = "";

    static {
        Block.func_149684_b("air");
        // Registers only these seven items, none a block item, so getItemFromBlock below finds
        // only ItemBlocks registered elsewhere.
        for (String name : new String[] {"stick", "iron_ingot", "redstone", "emerald", "minecart", "coal", "gold_ingot"}) field_150901_e.func_82595_a("minecraft:" + name, new Item().func_77655_b(name));
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** getItemFromBlock */
    public static Item func_150898_a(Block block) {
        for (String name : field_150901_e.func_148742_b()) {
            Object item = field_150901_e.func_82594_a(name);
            if (item instanceof ItemBlock && ((ItemBlock) item).field_150939_a == block) return (Item) item;
        }
        return null;
    }
}
