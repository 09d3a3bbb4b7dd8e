package com.quaveren.clowder;

/**
 * The flags a faction may fly; the menu lists those marked to show.
 */
public enum ClowderFlag {
    RED("Red", true), BLUE("Blue", true), GREEN("Green", true), WHITE("White", true), BLACK("Black", true), ADMIN("Admin", false);

    public final String name;
    public final boolean show;

    ClowderFlag(String name, boolean show) {
        this.name = name;
        this.show = show;
    }
}
