package com.quaveren.schematic;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The schematics shipped with the mod: assets/xenofactions/schematics/index.txt names one id a
 * line, each in <id>.xfs beside it.
 */
public class SchematicLibrary {
    private static final String DIR = "/assets/xenofactions/schematics/";
    private static SchematicLibrary instance;
    public final Map<String, Schematic> entries = new LinkedHashMap<String, Schematic>();

    public static synchronized SchematicLibrary get() {
        if (instance == null) instance = new SchematicLibrary();
        return instance;
    }

    private SchematicLibrary() {
        try (InputStream index = SchematicLibrary.class.getResourceAsStream(DIR + "index.txt")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(index, StandardCharsets.UTF_8));
            for (String id; (id = reader.readLine()) != null;)
                if (!id.trim().isEmpty()) this.entries.put(id.trim(), SchematicPayload.decode(read(DIR + id.trim() + ".xfs")));
        } catch (Exception e) {
            throw new RuntimeException("Broken schematic library", e);
        }
    }

    private static byte[] read(String path) throws Exception {
        try (InputStream in = SchematicLibrary.class.getResourceAsStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    public Schematic resolve(String id) {
        return this.entries.get(id);
    }
}
