/*
 * Mutable holder of run progress: totals, counts, finished region names, timestamps and a state
 * string, as public fields without logic.
 */
package com.quaveren.world.earth.pregen;

import java.util.ArrayList;
import java.util.List;

public final class XFEarthPregenState {

    /**
     * Only field with a non-zero default; the strings start null.
     */
    public int formatVersion = 1;

    public String profile;

    public String sourceManifestHash;

    public String generatorVersion;

    public int totalRegions;

    public int totalChunks;

    public int completedChunks;

    public List<String> completedRegions = new ArrayList<>();

    public String currentRegion;

    public long startTime;

    public long lastUpdateTime;

    public String completionState;

}
