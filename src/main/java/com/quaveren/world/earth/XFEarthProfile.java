package com.quaveren.world.earth;

/**
 * What a pregenerated Earth world was made from: the source profile, its scale (metres per block),
 * bounds and sea level.
 */
public final class XFEarthProfile {
    private final String profile;
    private final int scale;
    private final int seaLevel;
    private final XFEarthBounds bounds;

    public XFEarthProfile(String profile, int scale, int seaLevel, XFEarthBounds bounds) {
        this.profile = profile; this.scale = scale; this.seaLevel = seaLevel; this.bounds = bounds;
    }

    public String getProfile() { return profile; }

    public int getEffectiveScale() { return scale; }

    public XFEarthBounds getBounds() { return bounds; }

    public int getSeaLevel() { return seaLevel; }
}
