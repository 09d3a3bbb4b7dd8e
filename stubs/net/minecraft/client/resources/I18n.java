// Stand-in for Minecraft 1.7.10's client I18n: the same table as StatCollector, formatted.
package net.minecraft.client.resources;

import net.minecraft.util.StatCollector;

public class I18n {
    public static String func_135052_a(String key, Object... args) {
        return StatCollector.func_74837_a(key, args);
    }
}
