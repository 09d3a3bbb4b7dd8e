/*
 * Locates, tests, loads and saves the Earth profile file of a world directory, and supplies the
 * UTF-8 JSON read and write helpers that the pack repository, source verifier and pregenerator
 * also use. load adds validation on top of readJson, while save is a plain writeJson.
 */
package com.quaveren.world.earth;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The Earth profile file of a world directory, and the JSON reading and writing the Earth files share.
 */
public final class XFEarthProfileLoader {
    /**
     * One pretty-printing Gson is shared by every read and write here.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private XFEarthProfileLoader() { }

    public static File path(File worldDir) { return new File(worldDir, "xfearth-profile.json"); }

    public static boolean exists(File worldDir) { return path(worldDir).isFile(); }

    public static XFEarthProfile load(File worldDir) throws IOException {
        XFEarthProfile profile = readJson(path(worldDir), XFEarthProfile.class);
        // Fails here, so no caller gets a profile that has no name or bounds.
        if (profile == null || profile.getProfile() == null || profile.getBounds() == null) throw new IOException(path(worldDir).getName() + " names no profile or bounds");
        return profile;
    }

    public static void save(File worldDir, XFEarthProfile profile) throws IOException { writeJson(path(worldDir), profile); }

    public static <T> T readJson(File file, Class<T> type) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
    }

    public static void writeJson(File file, Object value) throws IOException {
        Files.write(file.toPath(), GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
