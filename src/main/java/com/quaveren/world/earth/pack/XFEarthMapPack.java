package com.quaveren.world.earth.pack;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.List;

/**
 * One Earth map pack, read from its JSON descriptor beside the .xfmap archive.
 */
public final class XFEarthMapPack {
    public Manifest manifest;
    public Source source;
    public String archiveSha256;

    public boolean isCompatible() { return missingMods().isEmpty(); }

    public List<String> missingMods() {
        List<String> missing = new ArrayList<>();
        if (manifest.requiredMods != null) for (String mod : manifest.requiredMods) if (!Loader.isModLoaded(mod)) missing.add(mod);
        return missing;
    }

    public static final class Manifest {
        public String id;
        public String version;
        public List<String> requiredMods;
    }

    public static final class Source {
        public String provider;
        /** The archive file, relative to the earthmaps directory. */
        public String archive;

        public String getProvider() { return provider; }
    }
}
