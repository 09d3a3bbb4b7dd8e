package com.quaveren.world.earth.pregen;

import java.util.Map;

/**
 * xenoearth-source.json: the profile an Earth raster source makes, its size in pixels (one pixel
 * per block column), sea level, scale (metres per block), the grayscale height PNG and every file
 * with its SHA-256.
 */
public final class XFEarthSourceManifest {
    public String profile;
    public int width;
    public int height;
    public int seaLevel;
    public int scale;
    public String raster;
    public Map<String, String> files;
}
