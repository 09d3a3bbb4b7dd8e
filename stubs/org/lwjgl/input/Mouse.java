// Stand-in for LWJGL's Mouse: the event the launcher sets (a click at GUI coordinates, or a wheel move).
package org.lwjgl.input;

public class Mouse {
    public static int eventX, eventY, eventButton = -1, eventDWheel;

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static int getEventDWheel() {
        return eventDWheel;
    }
}
