/*
 * Registers shaped crafting recipes that produce the mod's blocks from vanilla blocks and items,
 * ore dictionary names and the mod's own component items. A single static entry point checks a
 * config flag and then adds every recipe in turn. A private helper shortens the recipes that yield
 * one block and use no ore dictionary names. Recipes with ore dictionary names or wildcard stacks
 * go through ShapedOreRecipe; the rest use the plain GameRegistry path.
 */
package com.quaveren.main;

import com.quaveren.blocks.ModBlocks;
import com.quaveren.config.XFConfig;
import com.quaveren.items.ModItems;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

/**
 * Survival crafting recipes for the mod's blocks.
 */
public final class XenoRecipes {

    /**
     * Private so the class, which holds only static members, cannot be instantiated.
     */
    private XenoRecipes() {
    }

    /**
     * Registers the survival crafting recipes, unless they are disabled in the config.
     */
    public static void registerSurvivalRecipes() {
        // The flag is read only at call time, and nothing here removes recipes already added.
        // ModBlocks and ModItems fields must already be assigned before this runs, since each
        // recipe stores the value the field holds at that moment.
        if (!XFConfig.enableSurvivalRecipes) {
            return;
        }

        // WILDCARD_VALUE as the metadata lets any damage or metadata variant of each ingredient
        // match, so four S slots around one W give 4 barricades.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(ModBlocks.barricade, 4),
                " S ",
                "SWS",
                " S ",
                'S', new ItemStack(Blocks.field_150354_m, 1, OreDictionary.WILDCARD_VALUE),
                'W', new ItemStack(Blocks.field_150325_L, 1, OreDictionary.WILDCARD_VALUE)));

        // Takes the barricade from the recipe above, three per craft, so 3 barricades make 2
        // hesco_block. "ingotIron" accepts any item registered under that ore name, which is why
        // ShapedOreRecipe is needed.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(ModBlocks.hesco_block, 2),
                "BSB",
                "ISI",
                "BSB",
                'B', Blocks.field_150411_aY,
                'S', ModBlocks.barricade,
                'I', "ingotIron"));

        // Spaces in a pattern row must stay empty, so the six cobblestone slots form two columns
        // with the middle column clear.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(ModBlocks.stone_wall, 4),
                "S S",
                "S S",
                "S S",
                'S', "cobblestone"));

        // A two-row pattern is shorter than the 3x3 grid, so it matches in either the top two or
        // the bottom two rows.
        GameRegistry.addRecipe(new ItemStack(ModBlocks.brick_wall, 4),
                "BBB",
                "BBB",
                'B', Blocks.field_150336_V);

        GameRegistry.addRecipe(new ItemStack(ModBlocks.great_wall, 4),
                "SSS",
                "SSS",
                'S', Blocks.field_150417_aV);

        // Mixes the "logWood" ore name with a fixed item in the middle row: 6 logs and 3 of that
        // item make 4 palisades.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(ModBlocks.palisade, 4),
                "LLL",
                "SSS",
                "LLL",
                'L', "logWood",
                'S', Items.field_151055_y));

        GameRegistry.addRecipe(new ItemStack(ModBlocks.berlin_wall, 2),
                "SBS",
                "SBS",
                "SBS",
                'S', Blocks.field_150348_b,
                'B', Blocks.field_150411_aY);

        // Row width stays three because spaces count as empty slots, so W and both R must sit in
        // the middle column; the helper yields one block.
        shaped(ModBlocks.clowder_conquerer,
                " W ",
                " R ",
                " R ",
                'W', Blocks.field_150325_L,
                'R', Blocks.field_150422_aJ);

        shaped(ModBlocks.machine_net,
                "WWW",
                "RAR",
                "BBB",
                'W', Blocks.field_150468_ap,
                'R', Blocks.field_150411_aY,
                'B', Blocks.field_150422_aJ,
                'A', Blocks.field_150447_bR);

        shaped(ModBlocks.faction_market,
                "IRI",
                "ECE",
                "IRI",
                'I', Items.field_151042_j,
                'R', Items.field_151137_ax,
                'E', Items.field_151166_bC,
                'C', Blocks.field_150486_ae);

        GameRegistry.addRecipe(new ItemStack(ModBlocks.uni_foundation, 4),
                "SIS",
                "III",
                "SIS",
                'S', Blocks.field_150417_aV,
                'I', Items.field_151042_j);

        shaped(ModBlocks.officer_chest,
                "I I",
                "ICI",
                "IRI",
                'I', Items.field_151042_j,
                'C', Blocks.field_150486_ae,
                'R', Items.field_151137_ax);

        shaped(ModBlocks.tp_tent,
                "WWW",
                "PEP",
                "SRS",
                'W', Blocks.field_150325_L,
                'P', Blocks.field_150484_ah,
                'E', Blocks.field_150461_bJ,
                'S', Items.field_151055_y,
                'R', Items.field_151137_ax);

        // Counting the pattern gives 4 scaffold components and 3 mechanical components, alongside
        // the vanilla ingredients.
        shaped(ModBlocks.machine_coalmine,
                "SMS",
                "MCM",
                "SIS",
                'S', ModItems.components_scaffold,
                'M', ModItems.components_mechanical,
                'C', Blocks.field_150486_ae,
                'I', Items.field_151143_au);

        // Counting the pattern gives 4 steel, 2 mechanical and 1 electronics component for a
        // single factory block.
        shaped(ModBlocks.machine_factory,
                "SCS",
                "MEM",
                "SPS",
                'S', ModItems.components_steel,
                'C', Blocks.field_150462_ai,
                'M', ModItems.components_mechanical,
                'E', ModItems.components_electronics,
                'P', Blocks.field_150331_J);

        shaped(ModBlocks.machine_uni,
                "BEB",
                "SDS",
                "BKB",
                'B', Blocks.field_150342_X,
                'E', Blocks.field_150461_bJ,
                'S', Blocks.field_150451_bX,
                'D', Blocks.field_150484_ah,
                'K', Blocks.field_150462_ai);

        shaped(ModBlocks.machine_temple,
                "QGQ",
                "SBS",
                "ODO",
                'Q', Blocks.field_150371_ca,
                'G', Blocks.field_150340_R,
                'S', Blocks.field_150417_aV,
                'B', Blocks.field_150342_X,
                'O', Blocks.field_150461_bJ,
                'D', Blocks.field_150484_ah);

        shaped(ModBlocks.statue,
                " Q ",
                "QEQ",
                "SGS",
                'Q', Blocks.field_150371_ca,
                'E', Items.field_151166_bC,
                'S', Blocks.field_150417_aV,
                'G', Blocks.field_150340_R);
    }

    /**
     * Builds the output with a stack size of one and passes the pattern to plain
     * GameRegistry.addRecipe rather than ShapedOreRecipe, so callers give blocks or items instead
     * of ore dictionary names.
     */
    private static void shaped(Block output, Object... recipe) {
        GameRegistry.addRecipe(new ItemStack(output), recipe);
    }
}
