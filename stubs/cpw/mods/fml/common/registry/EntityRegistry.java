// Stand-in for FML's EntityRegistry: the world keeps the entities themselves, so registering does nothing.
package cpw.mods.fml.common.registry;

public class EntityRegistry {
    public static void registerModEntity(Class<?> entity, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
    }
}
