// Stand-in for Minecraft 1.7.10's ISaveHandler: only the world directory.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
    File func_75765_b();
}
