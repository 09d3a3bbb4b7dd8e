// Stand-in for Minecraft 1.7.10's Blocks: the vanilla blocks the code and the launcher use.
package net.minecraft.init;

import net.minecraft.block.Block;

/**
 * Only these 25 vanilla blocks exist in this stub; the game's class has a field for every vanilla
 * block.
 */
public class Blocks {
    public static final Block field_150350_a = Block.func_149684_b("air");
    public static final Block field_150348_b = Block.func_149684_b("stone");
    public static final Block field_150357_h = Block.func_149684_b("bedrock");
    public static final Block field_150355_j = Block.func_149684_b("water");
    public static final Block field_150354_m = Block.func_149684_b("sand");
    public static final Block field_150325_L = Block.func_149684_b("wool");
    public static final Block field_150411_aY = Block.func_149684_b("iron_bars");
    public static final Block field_150336_V = Block.func_149684_b("brick_block");
    public static final Block field_150417_aV = Block.func_149684_b("stonebrick");
    public static final Block field_150422_aJ = Block.func_149684_b("fence");
    public static final Block field_150468_ap = Block.func_149684_b("ladder");
    public static final Block field_150447_bR = Block.func_149684_b("trapped_chest");
    public static final Block field_150486_ae = Block.func_149684_b("chest");
    public static final Block field_150484_ah = Block.func_149684_b("diamond_block");
    public static final Block field_150461_bJ = Block.func_149684_b("beacon");
    public static final Block field_150462_ai = Block.func_149684_b("crafting_table");
    public static final Block field_150331_J = Block.func_149684_b("piston");
    public static final Block field_150342_X = Block.func_149684_b("bookshelf");
    public static final Block field_150451_bX = Block.func_149684_b("redstone_block");
    public static final Block field_150371_ca = Block.func_149684_b("quartz_block");
    public static final Block field_150340_R = Block.func_149684_b("gold_block");
    public static final Block field_150347_e = Block.func_149684_b("cobblestone");
    public static final Block field_150364_r = Block.func_149684_b("log");
    public static final Block field_150366_p = Block.func_149684_b("iron_ore");
    public static final Block field_150352_o = Block.func_149684_b("gold_ore");
}
