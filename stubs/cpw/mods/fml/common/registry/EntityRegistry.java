// Stand-in for FML's EntityRegistry: a mod's entity classes by "modid.name".
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import java.util.HashMap;
import java.util.Map;

public class EntityRegistry {
    public static final Map<String, Class<?>> ENTITIES = new HashMap<String, Class<?>>();

    public static void registerModEntity(Class<?> entity, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        ENTITIES.put(Loader.activeModId + "." + name, entity);
    }
}
