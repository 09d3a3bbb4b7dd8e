// Stand-in for Minecraft 1.7.10's AnvilChunkLoader: saveChunk appends the chunk to
// <dir>/region/r.X.Z.mca in plain text, one line per column of block runs (name[:meta]*count).
package net.minecraft.world.chunk.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class AnvilChunkLoader {
    private final File dir;

    public AnvilChunkLoader(File dir) {
        this.dir = dir;
    }

    /** saveChunk */
    public void func_75816_a(World world, Chunk chunk) throws IOException {
        File region = new File(dir, "region/r." + (chunk.field_76635_g >> 5) + "." + (chunk.field_76647_h >> 5) + ".mca");
        region.getParentFile().mkdirs();
        StringBuilder out = new StringBuilder("chunk " + chunk.field_76635_g + " " + chunk.field_76647_h + "\n");
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                out.append(x).append(' ').append(z).append(':');
                String run = null;
                int count = 0;
                for (int y = 0; y <= world.func_72800_K(); y++) {
                    String name = null;
                    if (y < world.func_72800_K()) {
                        int meta = chunk.func_76628_c(x, y, z);
                        name = Block.field_149771_c.func_148750_c(chunk.func_150810_a(x, y, z)) + (meta == 0 ? "" : ":" + meta);
                    }
                    if (name != null && name.equals(run)) count++;
                    else {
                        if (run != null) out.append(' ').append(run).append('*').append(count);
                        run = name;
                        count = 1;
                    }
                }
                out.append('\n');
            }
        // Opens in append mode, so saving a chunk again adds a second copy; the game's region file
        // holds one entry per chunk, replaced on each save.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(region, true), StandardCharsets.UTF_8)) {
            writer.write(out.toString());
        }
    }
}
