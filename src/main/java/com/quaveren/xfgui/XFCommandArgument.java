package com.quaveren.xfgui;

/**
 * One argument of a command GUI entry: its label key, type, and, for ENUM, the allowed values.
 */
public class XFCommandArgument {
    public enum Type { INTEGER, DECIMAL, FREE_TEXT, OPTIONAL_TEXT, ENUM, URL, HEX_COLOR, FACTION, FACTION_MEMBER, APPLICANT, ONLINE_PLAYER, ALLY, ENEMY, WARP, CITY, FLAG }

    public final String nameKey;
    public final Type type;
    public final boolean required;
    public final boolean preserveSpaces;
    public final String[] options;

    public XFCommandArgument(String nameKey, Type type, boolean required) {
        this(nameKey, type, required, false);
    }

    public XFCommandArgument(String nameKey, Type type, boolean required, boolean preserveSpaces, String... options) {
        this.nameKey = nameKey;
        this.type = type;
        this.required = required;
        this.preserveSpaces = preserveSpaces;
        this.options = options;
    }
}
