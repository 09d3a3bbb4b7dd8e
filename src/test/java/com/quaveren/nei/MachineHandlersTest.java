package com.quaveren.nei;

import static org.junit.Assert.assertEquals;

import codechicken.nei.api.API;
import codechicken.nei.recipe.TemplateRecipeHandler;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.Test;

public class MachineHandlersTest {

    private static List<String> heads(String item) {
        List<String> heads = new ArrayList<String>();
        for (String line : Main.run("nei " + item)) heads.add(line.substring(6, line.indexOf(':')));
        return heads;
    }

    @Test
    public void eachMachineListsItsRecipesByOutputAndInput() throws Exception {
        Main.start("--gameDir", Files.createTempDirectory("xf").toString());
        int all = 0;
        for (TemplateRecipeHandler h : API.recipeHandlers) all += h.getRecipeHandler(h.getOverlayIdentifier()).arecipes.size();
        assertEquals(9, all);
        assertEquals(Arrays.asList("recipe Blast Furnace", "recipe Blast Furnace", "usage Foundry Melting"), heads("components_steel"));
        assertEquals(Arrays.asList("recipe Coal Mine", "recipe Coal Mine", "usage Blast Furnace", "usage Blast Furnace"), heads("coal"));
        assertEquals(Arrays.asList("recipe Foundry Casting", "usage Coal Mine"), heads("components_mechanical"));
        assertEquals(Arrays.asList("[nei] recipe Foundry Melting: 1 x minecraft:gold_ore -> 2 x minecraft:gold_ingot",
            "[nei] usage Foundry Casting: 1 x minecraft:gold_ingot + 2 x minecraft:redstone -> 1 x Electronic Components"), Main.run("nei gold_ingot"));
        assertEquals(Arrays.asList("[nei] no recipes or usages for minecraft:stick"), Main.run("nei stick"));
    }
}
