// Stand-in for FML's FMLPreInitializationEvent: carries the mod's suggested config file.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent extends FMLStateEvent {
    private final File config;

    public FMLPreInitializationEvent(File config) {
        this.config = config;
    }

    public File getSuggestedConfigurationFile() {
        return config;
    }
}
