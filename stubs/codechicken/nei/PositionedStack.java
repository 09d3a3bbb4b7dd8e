// Stand-in for NEI's PositionedStack: a stack in a recipe (the host draws it at x, y).
package codechicken.nei;

import net.minecraft.item.ItemStack;

public class PositionedStack {
    public ItemStack item;

    public PositionedStack(Object object, int x, int y) {
        item = (ItemStack) object;
    }

    public boolean contains(ItemStack ingredient) {
        return item.func_77973_b() == ingredient.func_77973_b() && item.func_77960_j() == ingredient.func_77960_j();
    }
}
