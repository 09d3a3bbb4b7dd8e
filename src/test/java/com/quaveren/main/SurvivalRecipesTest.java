package com.quaveren.main;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

import org.junit.Test;

public class SurvivalRecipesTest {

    private static String craft(String grid) {
        return Main.run("craft " + grid).get(0);
    }

    @Test
    public void recipesCraftThroughTheLauncherAndFollowTheConfig() throws Exception {
        File dir = Files.createTempDirectory("xf").toFile();
        Main.start("--gameDir", dir.getPath());
        assertEquals("[craft] 4 x Barricade", craft(".,sand,. sand,wool,sand .,sand,."));
        // Ore dictionary: "ingotIron" and "cobblestone".
        assertEquals("[craft] 2 x HESCO Barrier", craft("iron_bars,barricade,iron_bars iron_ingot,barricade,iron_ingot iron_bars,barricade,iron_bars"));
        assertEquals("[craft] 4 x Stone Wall", craft("cobblestone,.,cobblestone cobblestone,.,cobblestone cobblestone,.,cobblestone"));
        // Plain shaped, two rows tall, in the bottom rows.
        assertEquals("[craft] 4 x Brick Wall", craft(".,.,. brick_block,brick_block,brick_block brick_block,brick_block,brick_block"));
        // The single-output helper keeps its pattern's full width.
        assertEquals("[craft] 1 x Clowder Conquerer", craft(".,wool,. .,fence,. .,fence,."));
        assertEquals("[craft] nothing crafted", craft("wool,.,. fence,.,. fence,.,."));
        assertEquals("[craft] nothing crafted", craft(".,sand,. sand,sand,sand .,sand,."));
        assertEquals(true, new File(dir, "config/xenofactions.cfg").isFile());

        File off = Files.createTempDirectory("xf").toFile();
        new File(off, "config").mkdirs();
        try (FileWriter out = new FileWriter(new File(off, "config/xenofactions.cfg"))) {
            out.write("general.enableSurvivalRecipes=false\n");
        }
        Main.start("--gameDir", off.getPath());
        assertEquals("[craft] nothing crafted", craft(".,sand,. sand,wool,sand .,sand,."));
        assertEquals("[craft] nothing crafted", craft(".,wool,. .,fence,. .,fence,."));
    }
}
