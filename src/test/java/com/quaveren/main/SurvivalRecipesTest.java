/*
 * Crafts through the launcher's craft command, where each grid is three space-separated rows of
 * three comma-separated cells with . as empty. It checks the mod's recipes, ore-dictionary input
 * and exact pattern placement. It then checks that a config with survival recipes off removes
 * those recipes in a fresh game folder.
 */
package com.quaveren.main;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SurvivalRecipesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String craft(String grid) {
        return Main.run("craft " + grid).get(0);
    }

    @Test
    public void recipesCraftThroughTheLauncherAndFollowTheConfig() throws Exception {
        File dir = tmp.newFolder();
        Main.start("--gameDir", dir.getPath());
        assertEquals("[craft] 4 x Barricade", craft(".,sand,. sand,wool,sand .,sand,."));
        // Ore dictionary: "cobblestone".
        assertEquals("[craft] 4 x Stone Wall", craft("cobblestone,.,cobblestone cobblestone,.,cobblestone cobblestone,.,cobblestone"));
        // The single-output helper keeps its pattern's full width.
        assertEquals("[craft] 1 x Clowder Conquerer", craft(".,wool,. .,fence,. .,fence,."));
        // The same column moved to the left edge matches nothing, since the pattern keeps its
        // blank side columns.
        assertEquals("[craft] nothing crafted", craft("wool,.,. fence,.,. fence,.,."));
        // Starting a game writes the default config file.
        assertEquals(true, new File(dir, "config/xenofactions.cfg").isFile());

        File off = tmp.newFolder();
        new File(off, "config").mkdirs();
        try (FileWriter out = new FileWriter(new File(off, "config/xenofactions.cfg"))) {
            out.write("general.enableSurvivalRecipes=false\n");
        }
        Main.start("--gameDir", off.getPath());
        // With enableSurvivalRecipes=false, both mod recipes stop crafting.
        assertEquals("[craft] nothing crafted", craft(".,sand,. sand,wool,sand .,sand,."));
        assertEquals("[craft] nothing crafted", craft(".,wool,. .,fence,. .,fence,."));
    }
}
