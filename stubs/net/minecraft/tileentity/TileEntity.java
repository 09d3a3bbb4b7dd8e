// Stand-in for Minecraft 1.7.10's TileEntity: position, world and update.
package net.minecraft.tileentity;

import net.minecraft.world.World;

public class TileEntity {
    protected World field_145850_b;
    public int field_145851_c, field_145848_d, field_145849_e;

    public World func_145831_w() {
        return field_145850_b;
    }

    public void func_145834_a(World world) {
        this.field_145850_b = world;
    }

    public void func_145845_h() {
    }

    /** markDirty: the stand-in saves no chunks, so nothing to flag. */
    public void func_70296_d() {
    }
}
