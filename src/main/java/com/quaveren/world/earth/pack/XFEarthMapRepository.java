/*
 * Lists Earth map pack descriptors, looks one up by id and resolves its local archive file. find
 * rescans the directory on each call, so packs added or removed on disk show up at the next
 * lookup.
 */
package com.quaveren.world.earth.pack;

import com.quaveren.main.MainRegistry;
import com.quaveren.world.earth.XFEarthProfileLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Earth map packs under <baseDir>/xenofactions/earthmaps: one *.json descriptor each. Archives
 * are only ever local; nothing is downloaded.
 */
public final class XFEarthMapRepository {
    private final File dir;

    public XFEarthMapRepository(File baseDir) { this.dir = new File(baseDir, "xenofactions/earthmaps"); }

    public List<XFEarthMapPack> discover() {
        List<XFEarthMapPack> packs = new ArrayList<>();
        // listFiles gives null when the directory is missing or unreadable, and that yields an
        // empty list.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) return packs;
        // Sorted paths give a stable order, so find returns the first of any duplicate ids in file
        // name order.
        Arrays.sort(files);
        for (File file : files) {
            try {
                XFEarthMapPack pack = XFEarthProfileLoader.readJson(file, XFEarthMapPack.class);
                // A descriptor without an id or a source is logged and skipped like a parse error,
                // so one bad file does not stop the others from loading.
                if (pack == null || pack.manifest == null || pack.manifest.id == null || pack.source == null) throw new IOException("no manifest id or source");
                packs.add(pack);
            } catch (Exception e) {
                MainRegistry.logger.warn("Skipping Earth pack descriptor {}: {}", file, e.getMessage());
            }
        }
        return packs;
    }

    public XFEarthMapPack find(String id) {
        for (XFEarthMapPack pack : discover()) if (pack.manifest.id.equals(id)) return pack;
        return null;
    }

    public File materialize(XFEarthMapPack pack) throws IOException {
        File archive = new File(dir, String.valueOf(pack.source.archive));
        if (!archive.isFile()) throw new IOException("archive " + archive.getPath() + " is missing");
        return archive;
    }
}
