// Stand-in for Forge's ShapedOreRecipe: a shaped recipe whose ingredients may be ore names.
package net.minecraftforge.oredict;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.world.World;

public class ShapedOreRecipe implements IRecipe {
    private final ItemStack output;
    private final int[] size = new int[2];
    private final Object[] input;

    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        this.output = result.func_77946_l();
        this.input = ShapedRecipes.parse(recipe, size, true);
    }

    public boolean func_77569_a(InventoryCrafting grid, World world) {
        // Always tries the mirrored pattern too, unlike Forge, whose recipe can be built
        // unmirrored.
        return ShapedRecipes.matches(size[0], size[1], input, grid);
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        return output.func_77946_l();
    }
}
