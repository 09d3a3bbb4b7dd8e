package com.quaveren.client.earth;

/**
 * The generator options string that names the Earth map pack of a world being created.
 */
public final class PendingEarthWorldCreation {
    private static final String PREFIX = "xfearth:";

    private PendingEarthWorldCreation() { }

    public static String options(String packId) { return PREFIX + packId; }

    public static String packId(String options) { return options != null && options.startsWith(PREFIX) ? options.substring(PREFIX.length()) : ""; }
}
