// Stand-in for FML's InputEvent: KeyInputEvent is posted on FML's bus after a key press with no
// screen open.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
