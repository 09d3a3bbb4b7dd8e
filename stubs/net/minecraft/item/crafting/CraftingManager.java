// Stand-in for Minecraft 1.7.10's CraftingManager: the recipe list and the lookup of a grid.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    public static CraftingManager func_77594_a() {
        return INSTANCE;
    }

    public List<IRecipe> func_77592_b() {
        return recipes;
    }

    public ShapedRecipes func_92103_a(ItemStack output, Object... params) {
        int[] size = new int[2];
        Object[] input = ShapedRecipes.parse(params, size, false);
        ShapedRecipes recipe = new ShapedRecipes(size[0], size[1], input, output);
        recipes.add(recipe);
        return recipe;
    }

    /**
     * Unlike the game's lookup, this skips repairing two damaged items of one kind and returns the
     * first match.
     */
    public ItemStack func_82787_a(InventoryCrafting grid, World world) {
        for (IRecipe recipe : recipes) if (recipe.func_77569_a(grid, world)) return recipe.func_77572_b(grid);
        return null;
    }
}
