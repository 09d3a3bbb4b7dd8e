package com.quaveren.schematic;

/**
 * Rotation is in quarter turns clockwise (seen from above); a mirror flips x before rotating.
 */
public class SchematicTransform {

    public static int width(Schematic s, int rotation) {
        return (rotation & 1) == 0 ? s.width : s.length;
    }

    public static int length(Schematic s, int rotation) {
        return (rotation & 1) == 0 ? s.length : s.width;
    }

    /**
     * The x and z offset from the origin where the schematic's column (x, z) is built.
     */
    public static int[] offset(Schematic s, int x, int z, int rotation, boolean mirror) {
        if (mirror) x = s.width - 1 - x;
        switch (rotation & 3) {
            case 1: return new int[] {s.length - 1 - z, x};
            case 2: return new int[] {s.width - 1 - x, s.length - 1 - z};
            case 3: return new int[] {z, s.width - 1 - x};
            default: return new int[] {x, z};
        }
    }
}
