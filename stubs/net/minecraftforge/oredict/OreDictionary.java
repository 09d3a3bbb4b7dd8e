// Stand-in for Forge's OreDictionary: ore names to stacks, with the vanilla entries Forge adds.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    public static final int WILDCARD_VALUE = 32767;
    private static final Map<String, List<ItemStack>> ORES = new HashMap<String, List<ItemStack>>();

    static {
        // Only three of the many vanilla entries Forge registers are added here.
        registerOre("ingotIron", new ItemStack(Items.field_151042_j));
        registerOre("cobblestone", new ItemStack(Blocks.field_150347_e));
        registerOre("logWood", new ItemStack(Blocks.field_150364_r, 1, WILDCARD_VALUE));
    }

    public static void registerOre(String name, ItemStack stack) {
        getOres(name).add(stack);
    }

    public static List<ItemStack> getOres(String name) {
        List<ItemStack> list = ORES.get(name);
        if (list == null) ORES.put(name, list = new ArrayList<ItemStack>());
        return list;
    }
}
