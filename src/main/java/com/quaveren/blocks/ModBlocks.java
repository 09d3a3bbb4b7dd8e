package com.quaveren.blocks;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * The mod's blocks, registered at pre-init under their names.
 */
public class ModBlocks {
    public static Block barricade, hesco_block, stone_wall, brick_wall, great_wall, palisade, berlin_wall, clowder_conquerer, machine_net,
        faction_market, uni_foundation, officer_chest, tp_tent, machine_coalmine, machine_factory, machine_uni, machine_temple, statue;

    public static void register() {
        barricade = register("barricade");
        hesco_block = register("hesco_block");
        stone_wall = register("stone_wall");
        brick_wall = register("brick_wall");
        great_wall = register("great_wall");
        palisade = register("palisade");
        berlin_wall = register("berlin_wall");
        clowder_conquerer = register("clowder_conquerer");
        machine_net = register("machine_net");
        faction_market = register("faction_market");
        uni_foundation = register("uni_foundation");
        officer_chest = register("officer_chest");
        tp_tent = register("tp_tent");
        machine_coalmine = register("machine_coalmine");
        machine_factory = register("machine_factory");
        machine_uni = register("machine_uni");
        machine_temple = register("machine_temple");
        statue = register("statue");
    }

    private static Block register(String name) {
        return GameRegistry.registerBlock(new PlainBlock().func_149663_c(name), name);
    }

    private static class PlainBlock extends Block {
        PlainBlock() {
            super(Material.field_151576_e);
        }
    }
}
