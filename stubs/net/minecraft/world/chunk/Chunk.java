// Stand-in for Minecraft 1.7.10's Chunk: a 16x16 column of blocks built from generator arrays
// (Forge's index (x * 16 + z) * height + y).
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class Chunk {
    public final int field_76635_g, field_76647_h;
    private final Block[] blocks;
    private final byte[] meta;

    public Chunk(World world, Block[] blocks, byte[] meta, int x, int z) {
        this.blocks = blocks;
        this.meta = meta;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    /** getBlock */
    public Block func_150810_a(int x, int y, int z) {
        Block block = blocks[(x * 16 + z) * (blocks.length / 256) + y];
        return block == null ? Blocks.field_150350_a : block;
    }

    /** getBlockMetadata */
    public int func_76628_c(int x, int y, int z) {
        return meta[(x * 16 + z) * (meta.length / 256) + y];
    }
}
