// Stand-in for Minecraft 1.7.10's WorldServer: the server's view of the one world.
package net.minecraft.world;

import java.io.File;

public class WorldServer extends World {
    public WorldServer(File dir, WorldType type) {
        super(dir, type);
    }
}
