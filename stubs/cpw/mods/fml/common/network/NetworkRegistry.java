// Stand-in for FML's NetworkRegistry: hands out the in-process channels and keeps the mods' GUI handlers.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;
    public final java.util.Map<Object, IGuiHandler> guiHandlers = new java.util.HashMap<Object, IGuiHandler>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        return new SimpleNetworkWrapper();
    }
}
