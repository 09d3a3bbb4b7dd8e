// Stand-in for FML's Event: the base of posted events.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
