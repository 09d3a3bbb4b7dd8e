// Stand-in for Minecraft 1.7.10's Entity: world, position, ticks and distances.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public int field_71093_bK, field_70173_aa;
    public double field_70165_t, field_70163_u, field_70161_v;
    public boolean field_70128_L;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /**
     * Only counts the tick, whereas Minecraft's update also moves the entity and handles fire,
     * water and portals.
     */
    public void func_70071_h_() {
        field_70173_aa++;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }
}
