// Stand-in for FML's FMLStateEvent: the launcher is a client with an integrated server.
package cpw.mods.fml.common.event;

import cpw.mods.fml.relauncher.Side;

public abstract class FMLStateEvent {
    public Side getSide() {
        return Side.CLIENT;
    }
}
