/*
 * Creates the mod's blocks and registers them with Forge's GameRegistry, keeping each in a static
 * field that stays null until register() has run. Eighteen are featureless blocks made by the
 * private register(name) helper from one shared Material. machine_builder alone has its own class.
 * It supplies a tile entity, writes the placing player's faction into it, and opens a GUI when the
 * block is used.
 */
package com.quaveren.blocks;

import com.quaveren.clowder.Clowder;
import com.quaveren.main.MainRegistry;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.internal.FMLNetworkHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The mod's blocks, registered at pre-init under their names.
 */
public class ModBlocks {
    public static Block barricade, hesco_block, stone_wall, brick_wall, great_wall, palisade, berlin_wall, clowder_conquerer, machine_net,
        faction_market, uni_foundation, officer_chest, tp_tent, machine_coalmine, machine_factory, machine_uni, machine_temple, statue, machine_builder;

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
        // machine_builder is built by hand rather than through register(name) because it needs its
        // own class. Its tile entity class is registered just after under a namespaced id, which
        // the world uses to save and reload depot tile entities.
        machine_builder = GameRegistry.registerBlock(new BlockMachineBuilder().func_149663_c("machine_builder"), "machine_builder");
        GameRegistry.registerTileEntity(TileEntityMachineBuilder.class, "xenofactions:machine_builder");
    }

    /**
     * The same string becomes both the unlocalized name and the registry name, so the two always
     * agree.
     */
    private static Block register(String name) {
        return GameRegistry.registerBlock(new PlainBlock().func_149663_c(name), name);
    }

    /**
     * Exists only to call Block's constructor with a fixed Material; it adds no behaviour.
     */
    private static class PlainBlock extends Block {
        PlainBlock() {
            super(Material.field_151576_e);
        }
    }

    /** The builder depot: records its placer's faction; using it opens GUI id 14. */
    private static class BlockMachineBuilder extends PlainBlock implements ITileEntityProvider {
        /**
         * Called for each placed depot block, so every depot gets its own fresh tile entity.
         */
        public TileEntity func_149915_a(World world, int meta) {
            return new TileEntityMachineBuilder();
        }

        @Override
        public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
            // The tile entity already exists when this placement callback runs. A non-player
            // placer, or a player in no faction, leaves factionId untouched.
            TileEntity te = world.func_147438_o(x, y, z);
            Clowder c = placer instanceof EntityPlayer ? Clowder.getClowderFromPlayer((EntityPlayer) placer) : null;
            if (te instanceof TileEntityMachineBuilder && c != null) ((TileEntityMachineBuilder) te).factionId = c.name;
        }

        @Override
        public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
            // Opens GUI 14 through the mod's GUI handler on every use, and returns true so the
            // click goes no further.
            FMLNetworkHandler.openGui(player, MainRegistry.instance, 14, world, x, y, z);
            return true;
        }
    }
}
