/*
 * Checks a raster source directory before pregeneration. The manifest must parse with a profile
 * and a file table that lists the raster, every listed file must exist and match its digest, and
 * the raster must decode at the manifest's size. manifestHash fingerprints the manifest so that a
 * staging run can be tied to its source.
 */
package com.quaveren.world.earth.pregen;

import com.quaveren.world.earth.XFEarthProfileLoader;
import com.quaveren.world.earth.pack.XFEarthMapVerifier;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

public final class XFEarthSourceVerifier {
    public static final String MANIFEST = "xenoearth-source.json";

    private XFEarthSourceVerifier() { }

    public static XFEarthSourceManifest verify(File sourceDir) throws IOException {
        File file = new File(sourceDir, MANIFEST);
        if (!file.isFile()) throw new IOException("no " + MANIFEST + " in " + sourceDir.getPath());
        XFEarthSourceManifest manifest = XFEarthProfileLoader.readJson(file, XFEarthSourceManifest.class);
        // Requiring the raster in the file table means its bytes are hash-checked by the loop
        // below.
        if (manifest == null || manifest.profile == null || manifest.files == null || !manifest.files.containsKey(manifest.raster)) throw new IOException(MANIFEST + " names no profile or does not list its raster");
        for (Map.Entry<String, String> entry : manifest.files.entrySet()) {
            File data = new File(sourceDir, entry.getKey());
            if (!data.isFile()) throw new IOException("missing file " + entry.getKey());
            if (!XFEarthMapVerifier.sha256(data).equalsIgnoreCase(entry.getValue())) throw new IOException("SHA-256 mismatch for " + entry.getKey());
        }
        BufferedImage raster = ImageIO.read(new File(sourceDir, manifest.raster));
        // ImageIO.read returns null when no reader can decode the file, and a manifest saying
        // 640x480 with a 640x640 PNG fails here.
        if (raster == null || raster.getWidth() != manifest.width || raster.getHeight() != manifest.height) throw new IOException(manifest.raster + " is not a " + manifest.width + "x" + manifest.height + " image");
        return manifest;
    }

    public static String manifestHash(File sourceDir) throws IOException { return XFEarthMapVerifier.sha256(new File(sourceDir, MANIFEST)); }
}
