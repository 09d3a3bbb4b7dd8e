// Stand-in for Minecraft 1.7.10's World: stores blocks with metadata, tile entities and entities,
// and ticks them (a block that provides a tile entity gets one when placed), and its saved data. The client and the integrated server share one instance.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

public class World {
    public final WorldProvider field_73011_w = new WorldProvider();
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
    public final net.minecraft.world.storage.MapStorage field_72988_C = new net.minecraft.world.storage.MapStorage();
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private final WorldInfo info;
    private final ISaveHandler saveHandler;

    public World(final File dir, WorldType type) {
        this.info = new WorldInfo(type);
        this.saveHandler = new ISaveHandler() {
            public File func_75765_b() {
                return dir;
            }
        };
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        // Only height is checked here; the game's also returns false for x or z beyond 30,000,000
        // either way and when block and metadata are already in place, and it applies the update
        // flags that this stub ignores.
        if (y < 0 || y >= func_72800_K()) return false;
        long k = key(x, y, z);
        boolean changed = block != func_147439_a(x, y, z);
        if (changed) field_147482_g.remove(tiles.remove(k));
        if (block == Blocks.field_150350_a) blocks.remove(k);
        else blocks.put(k, block);
        metadata.put(k, meta);
        if (changed && block instanceof net.minecraft.block.ITileEntityProvider) func_147455_a(x, y, z, ((net.minecraft.block.ITileEntityProvider) block).func_149915_a(this, meta));
        return true;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) {
        return func_147465_d(x, y, z, block, 0, 3);
    }

    /** blockExists: every chunk of this world stays loaded, so only the height counts. */
    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < func_72800_K();
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(key(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        field_147482_g.remove(tiles.put(key(x, y, z), tile));
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.func_145834_a(this);
        field_147482_g.add(tile);
    }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        return true;
    }

    public int func_72800_K() {
        return 256;
    }

    public WorldInfo func_72912_H() {
        return info;
    }

    public ISaveHandler func_72860_G() {
        return saveHandler;
    }

    /** One tick: entities, then tile entities; dead entities leave the world. */
    public void func_72835_b() {
        // Here tick also updates entities and tile entities, which the game does in
        // updateEntities, not in tick.
        for (Entity entity : new ArrayList<Entity>(field_72996_f)) {
            if (!entity.field_70128_L) entity.func_70071_h_();
            if (entity.field_70128_L) field_72996_f.remove(entity);
        }
        for (TileEntity tile : new ArrayList<TileEntity>(field_147482_g)) tile.func_145845_h();
    }
}
