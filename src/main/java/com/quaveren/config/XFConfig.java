/*
 * Holds the mod's settings as static fields whose initial values equal the defaults passed to the
 * config file, so code reading them before load() sees the same values. load reads four booleans
 * from "general" and two strings from "earth". It writes the file back only when Forge reports a
 * change.
 */
package com.quaveren.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * The mod's settings, read from its Forge config file at pre-init; missing ones are written with
 * their defaults.
 */
public final class XFConfig {
    public static boolean enableTDM = false;
    public static boolean enableConquestFlagsCommand = true;
    public static boolean enableCustomFactionFlags = true;
    public static boolean enableSurvivalRecipes = true;
    /**
     * The two earth strings are kept as read; nothing here checks them against a set of allowed
     * values.
     */
    public static String earthMissingChunkPolicy = "ocean";
    public static String earthBoundaryMode = "barrier";

    private XFConfig() {
    }

    public static void load(File file) {
        Configuration config = new Configuration(file);
        config.load();
        enableTDM = config.getBoolean("enableTDM", "general", false, "List the team deathmatch commands");
        enableConquestFlagsCommand = config.getBoolean("enableConquestFlagsCommand", "general", true, "Enable /xflags");
        enableCustomFactionFlags = config.getBoolean("enableCustomFactionFlags", "general", true, "Allow factions to set a custom flag image");
        enableSurvivalRecipes = config.getBoolean("enableSurvivalRecipes", "general", true, "Register the survival crafting recipes");
        earthMissingChunkPolicy = config.getString("earthMissingChunkPolicy", "earth", "ocean", "What stands where an Earth chunk is missing");
        earthBoundaryMode = config.getString("earthBoundaryMode", "earth", "barrier", "How the edge of the Earth map is kept");
        // hasChanged is true when missing entries were added with their defaults, so a complete
        // file is not rewritten on every start.
        if (config.hasChanged()) config.save();
    }
}
