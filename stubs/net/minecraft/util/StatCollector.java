// Stand-in for Minecraft 1.7.10's StatCollector: translates keys from the loaded mods' en_US.lang.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StatCollector {
    private static final Map<String, String> TABLE = new HashMap<String, String>();

    public static void load(String modid) {
        try (InputStream in = StatCollector.class.getResourceAsStream("/assets/" + modid + "/lang/en_US.lang")) {
            if (in == null) return;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null;) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) TABLE.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Returns the key itself when it has no translation. */
    public static String func_74838_a(String key) {
        String text = TABLE.get(key);
        return text == null ? key : text;
    }

    public static String func_74837_a(String key, Object... args) {
        // A bad format throws here, where the game returns "Format error: " plus the text.
        return String.format(func_74838_a(key), args);
    }
}
