package com.quaveren.world.earth;

/**
 * Inclusive block bounds of an Earth map; a chunk is inside when any of its columns is.
 */
public final class XFEarthBounds {
    public final int minX, minZ, maxX, maxZ;

    public XFEarthBounds(int minX, int minZ, int maxX, int maxZ) {
        this.minX = minX; this.minZ = minZ; this.maxX = maxX; this.maxZ = maxZ;
    }

    public boolean containsChunk(int cx, int cz) { return cx >= minX >> 4 && cx <= maxX >> 4 && cz >= minZ >> 4 && cz <= maxZ >> 4; }

    public static int chunkToRegion(int chunk) { return Math.floorDiv(chunk, 32); }

    public String blockString() { return minX + "," + minZ + " to " + maxX + "," + maxZ; }

    public String chunkString() { return (minX >> 4) + "," + (minZ >> 4) + " to " + (maxX >> 4) + "," + (maxZ >> 4); }
}
