// Stand-in for Minecraft 1.7.10's WorldSavedData: named data kept in the world's MapStorage (in
// memory here; the stand-in writes no NBT, so marking it dirty does nothing).
package net.minecraft.world;

public abstract class WorldSavedData {
    public WorldSavedData(String name) {
    }

    public void func_76185_a() {
    }
}
