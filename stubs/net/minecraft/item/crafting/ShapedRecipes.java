// Stand-in for Minecraft 1.7.10's ShapedRecipes: a pattern that matches anywhere in the grid,
// also mirrored. Its parse and match serve Forge's ShapedOreRecipe stand-in too.
package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class ShapedRecipes implements IRecipe {
    private final int width, height;
    private final Object[] input;
    private final ItemStack output;

    public ShapedRecipes(int width, int height, Object[] input, ItemStack output) {
        this.width = width;
        this.height = height;
        this.input = input;
        this.output = output;
    }

    /** Pattern rows, then character and ingredient pairs; ore names only where ore is set. */
    public static Object[] parse(Object[] params, int[] size, boolean ore) {
        // Pattern rows must be separate strings here, whereas Minecraft's
        // CraftingManager.addRecipe and Forge's ShapedOreRecipe also take them as one String
        // array, and Forge reads a leading Boolean as the mirroring flag.
        int rows = 0;
        while (params[rows] instanceof String) rows++;
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (int i = rows; i + 1 < params.length; i += 2) {
            Object in = params[i + 1];
            // A bare Item gets wildcard damage here like a Block, so any damage of it matches,
            // whereas Minecraft and Forge give an Item damage 0.
            if (in instanceof Block) in = new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE);
            else if (in instanceof Item) in = new ItemStack((Item) in, 1, OreDictionary.WILDCARD_VALUE);
            else if (in instanceof String && ore) in = OreDictionary.getOres((String) in);
            else if (!(in instanceof ItemStack)) throw new IllegalArgumentException("Invalid recipe ingredient " + in);
            keys.put((Character) params[i], in);
        }
        size[0] = ((String) params[0]).length();
        size[1] = rows;
        Object[] input = new Object[size[0] * size[1]];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < size[0]; c++) input[r * size[0] + c] = keys.get(((String) params[r]).charAt(c));
        return input;
    }

    public static boolean matches(int width, int height, Object[] input, InventoryCrafting grid) {
        for (int x = 0; x <= 3 - width; x++)
            for (int y = 0; y <= 3 - height; y++)
                if (matchesAt(width, height, input, grid, x, y, false) || matchesAt(width, height, input, grid, x, y, true)) return true;
        return false;
    }

    private static boolean matchesAt(int width, int height, Object[] input, InventoryCrafting grid, int x, int y, boolean mirror) {
        for (int c = 0; c < 3; c++)
            for (int r = 0; r < 3; r++) {
                int pc = c - x, pr = r - y;
                Object want = pc >= 0 && pr >= 0 && pc < width && pr < height ? input[pr * width + (mirror ? width - pc - 1 : pc)] : null;
                if (!accepts(want, grid.func_70463_b(r, c))) return false;
            }
        return true;
    }

    private static boolean accepts(Object want, ItemStack have) {
        if (want == null || have == null) return want == null && have == null;
        if (want instanceof List) {
            for (Object option : (List<?>) want) if (accepts(option, have)) return true;
            return false;
        }
        ItemStack stack = (ItemStack) want;
        return stack.func_77973_b() == have.func_77973_b() && (stack.func_77960_j() == OreDictionary.WILDCARD_VALUE || stack.func_77960_j() == have.func_77960_j());
    }

    public boolean func_77569_a(InventoryCrafting grid, World world) {
        return matches(width, height, input, grid);
    }

    public ItemStack func_77572_b(InventoryCrafting grid) {
        return output.func_77946_l();
    }
}
