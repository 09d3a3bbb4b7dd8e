// Stand-in for Minecraft 1.7.10's WorldSavedData: named data kept in the world's MapStorage (in
// memory here; the stand-in writes no NBT).
package net.minecraft.world;

public abstract class WorldSavedData {
    public final String field_76190_i;
    private boolean dirty;

    public WorldSavedData(String name) {
        this.field_76190_i = name;
    }

    public void func_76185_a() {
        dirty = true;
    }
}
