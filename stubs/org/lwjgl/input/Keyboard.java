// Stand-in for LWJGL's Keyboard: key codes and names, and the key event the launcher sets.
package org.lwjgl.input;

import java.util.Arrays;
import java.util.List;

public class Keyboard {
    private static final List<String> NAMES = Arrays.asList("", "ESCAPE", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "", "", "BACK", "TAB", "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "", "", "RETURN", "LCONTROL", "A", "S", "D", "F", "G", "H", "J", "K", "L", "", "", "", "LSHIFT", "", "Z", "X", "C", "V", "B", "N", "M", "", "", "", "", "", "", "SPACE");
    public static final int KEY_ESCAPE = 1, KEY_X = 45;
    public static int eventKey;
    public static char eventCharacter;

    public static int getKeyIndex(String name) {
        // Matches names case-insensitively, unlike LWJGL's case-sensitive lookup.
        int index = NAMES.indexOf(name.toUpperCase());
        return index < 0 ? 0 : index;
    }

    public static int getEventKey() {
        return eventKey;
    }

    public static char getEventCharacter() {
        return eventCharacter;
    }

    /**
     * Ignored here; LWJGL enables key repeat events.
     */
    public static void enableRepeatEvents(boolean enable) {
    }
}
