// Stand-in for Minecraft 1.7.10's WorldInfo: the world's terrain type.
package net.minecraft.world.storage;

import net.minecraft.world.WorldType;

public class WorldInfo {
    private final WorldType type;

    public WorldInfo(WorldType type) {
        this.type = type;
    }

    public WorldType func_76067_t() {
        return type;
    }
}
