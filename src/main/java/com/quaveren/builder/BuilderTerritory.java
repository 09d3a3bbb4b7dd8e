package com.quaveren.builder;

import com.quaveren.clowder.Clowder;

import net.minecraft.world.World;

public class BuilderTerritory {

    public static long chunkKey(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    }

    /**
     * A column may be changed unless another faction claims its chunk; with ownOnly, only inside
     * the faction's own claims.
     */
    public static boolean mayChange(World world, int x, int z, String factionId, boolean ownOnly) {
        long key = chunkKey(x >> 4, z >> 4);
        for (Clowder c : Clowder.clowders) if (c.claims.contains(key)) return c.name.equals(factionId);
        return !ownOnly;
    }
}
