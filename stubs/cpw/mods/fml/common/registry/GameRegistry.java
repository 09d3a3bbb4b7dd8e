// Stand-in for FML's GameRegistry: registers blocks, items and recipes in the host's registries.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

public class GameRegistry {
    public static Block registerBlock(Block block, String name) {
        String id = Loader.activeModId + ":" + name;
        Block.field_149771_c.func_82595_a(id, block);
        Item.field_150901_e.func_82595_a(id, new ItemBlock(block));
        return block;
    }

    /**
     * Does nothing in this stub; FML records the class under the id so that tile entities can be
     * saved and loaded.
     */
    public static void registerTileEntity(Class<?> tile, String id) {
    }

    public static void registerItem(Item item, String name) {
        Item.field_150901_e.func_82595_a(Loader.activeModId + ":" + name, item);
    }

    public static void addRecipe(IRecipe recipe) {
        CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }

    public static IRecipe addRecipe(ItemStack output, Object... params) {
        return CraftingManager.func_77594_a().func_92103_a(output, params);
    }
}
