// Stand-in for NEI's TemplateRecipeHandler: each look-up fills a fresh instance (the host draws it).
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.item.ItemStack;

public abstract class TemplateRecipeHandler {
    public ArrayList<CachedRecipe> arecipes = new ArrayList<CachedRecipe>();

    public abstract class CachedRecipe {
        public abstract PositionedStack getResult();

        public abstract List<PositionedStack> getIngredients();

        public boolean contains(Collection<PositionedStack> ingredients, ItemStack ingredient) {
            // Matching uses PositionedStack.contains, which compares the item and its exact
            // damage; NEI's matching also lets a wildcard damage value match any damage.
            for (PositionedStack stack : ingredients) if (stack.contains(ingredient)) return true;
            return false;
        }
    }

    public abstract String getRecipeName();

    public abstract String getGuiTexture();

    public String getOverlayIdentifier() {
        return null;
    }

    public TemplateRecipeHandler getRecipeHandler(String outputId, Object... results) {
        TemplateRecipeHandler handler = newInstance();
        handler.loadCraftingRecipes(outputId, results);
        return handler;
    }

    public TemplateRecipeHandler getUsageHandler(String inputId, Object... ingredients) {
        TemplateRecipeHandler handler = newInstance();
        handler.loadUsageRecipes(inputId, ingredients);
        return handler;
    }

    public void loadCraftingRecipes(String outputId, Object... results) {
        if (outputId.equals("item")) loadCraftingRecipes((ItemStack) results[0]);
    }

    public void loadUsageRecipes(String inputId, Object... ingredients) {
        if (inputId.equals("item")) loadUsageRecipes((ItemStack) ingredients[0]);
    }

    public void loadCraftingRecipes(ItemStack result) {
    }

    public void loadUsageRecipes(ItemStack ingredient) {
    }

    public TemplateRecipeHandler newInstance() {
        try {
            return getClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
