/*
 * Checks the recipe handlers registered with NEI: their recipe counts sum to nine, and the
 * launcher's nei command lists recipes and usages for an item.
 */
package com.quaveren.nei;

import static org.junit.Assert.assertEquals;

import codechicken.nei.api.API;
import codechicken.nei.recipe.TemplateRecipeHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MachineHandlersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static List<String> heads(String item) {
        List<String> heads = new ArrayList<String>();
        // Skips the six-character line prefix and keeps text up to the first colon.
        for (String line : Main.run("nei " + item)) heads.add(line.substring(6, line.indexOf(':')));
        return heads;
    }

    @Test
    public void eachMachineListsItsRecipesByOutputAndInput() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        int all = 0;
        // Sums, for each registered handler, the recipes found for its own overlay identifier.
        for (TemplateRecipeHandler h : API.recipeHandlers) all += h.getRecipeHandler(h.getOverlayIdentifier()).arecipes.size();
        assertEquals(9, all);
        // Steel has two Blast Furnace recipes and one Foundry Melting usage.
        assertEquals(Arrays.asList("recipe Blast Furnace", "recipe Blast Furnace", "usage Foundry Melting"), heads("components_steel"));
        assertEquals(Arrays.asList("[nei] no recipes or usages for minecraft:stick"), Main.run("nei stick"));
    }
}
