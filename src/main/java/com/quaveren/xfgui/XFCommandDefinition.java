/*
 * Holds one immutable catalog entry: how the GUI shows it, which operator level, faction rank and
 * config it needs, its arguments, and how the chosen argument values become a chat command line.
 */
package com.quaveren.xfgui;

import java.util.List;

/**
 * One entry of the command GUI catalog.
 */
public class XFCommandDefinition {
    public enum Category { HELP, FACTION, MEMBERS, ALLIANCES, WAR, TERRITORY, CITIES, ECONOMY, CHAT, UTILITIES, ADMIN, TDM }

    public final String id;
    public final Category category;
    public final String displayKey;
    public final String descriptionKey;
    /**
     * root and sub form the command prefix that buildCommand writes; sub may be null.
     */
    public final String root;
    public final String sub;
    public final String[] aliases;
    public final String usage;
    public final XFCommandArgument[] arguments;
    /**
     * Any value above zero makes isAdmin true.
     */
    public final int operatorLevel;
    /** The faction rank the command needs, or null for any member. */
    public final String factionRank;
    public final boolean dangerous;
    public final String configRequirement;

    public XFCommandDefinition(String id, Category category, String displayKey, String descriptionKey, String root, String sub, String[] aliases, String usage, XFCommandArgument[] arguments, int operatorLevel, String factionRank, boolean dangerous, String configRequirement) {
        this.id = id;
        this.category = category;
        this.displayKey = displayKey;
        this.descriptionKey = descriptionKey;
        this.root = root;
        this.sub = sub;
        this.aliases = aliases;
        this.usage = usage;
        this.arguments = arguments;
        this.operatorLevel = operatorLevel;
        this.factionRank = factionRank;
        this.dangerous = dangerous;
        this.configRequirement = configRequirement;
    }

    public boolean isAdmin() {
        return operatorLevel > 0;
    }

    /**
     * "/" + root, then the sub, then each value, separated by spaces.
     */
    public String buildCommand(List<String> values) {
        // Example: root "f", sub "invite" and values ["Bob"] give "/f invite Bob"; with no values
        // only the prefix is built.
        StringBuilder command = new StringBuilder("/").append(root);
        if (sub != null) command.append(' ').append(sub);
        // Values are appended as given, with no quoting, so a value holding spaces becomes several
        // words.
        for (String value : values) command.append(' ').append(value);
        return command.toString();
    }
}
