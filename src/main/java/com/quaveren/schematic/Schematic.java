package com.quaveren.schematic;

import net.minecraft.block.Block;

/**
 * A block structure: blocks and metadata in the order (y * length + z) * width + x.
 */
public class Schematic {
    public final String name;
    public final int width, height, length;
    public final Block[] blocks;
    public final int[] metadata;

    public Schematic(String name, int width, int height, int length) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.length = length;
        this.blocks = new Block[width * height * length];
        this.metadata = new int[this.blocks.length];
    }

    public int index(int x, int y, int z) {
        return (y * this.length + z) * this.width + x;
    }
}
