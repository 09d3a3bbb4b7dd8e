// Stand-in for Forge's Configuration: a plain text file of "category.name=value" lines that it
// reads, fills with the defaults asked for, and saves.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Configuration {
    private final File file;
    private final Properties values = new Properties();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.isFile()) return;
        try (FileInputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The comment is dropped here; Forge writes it above the entry in the file.
     */
    public String getString(String name, String category, String defaultValue, String comment) {
        String key = category + "." + name;
        if (!values.containsKey(key)) {
            values.setProperty(key, defaultValue);
            changed = true;
        }
        return values.getProperty(key);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        // An unreadable value gives false here; Forge's returns the default.
        return Boolean.parseBoolean(getString(name, category, String.valueOf(defaultValue), comment));
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, "Configuration file");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        changed = false;
    }
}
