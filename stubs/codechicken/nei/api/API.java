// Stand-in for NEI's API: the handlers (the host keeps them in GuiCraftingRecipe and GuiUsageRecipe).
package codechicken.nei.api;

import codechicken.nei.recipe.TemplateRecipeHandler;
import java.util.ArrayList;
import java.util.List;

public class API {
    public static final List<TemplateRecipeHandler> recipeHandlers = new ArrayList<TemplateRecipeHandler>(), usageHandlers = new ArrayList<TemplateRecipeHandler>();

    public static void registerRecipeHandler(TemplateRecipeHandler handler) {
        recipeHandlers.add(handler);
    }

    public static void registerUsageHandler(TemplateRecipeHandler handler) {
        usageHandlers.add(handler);
    }
}
