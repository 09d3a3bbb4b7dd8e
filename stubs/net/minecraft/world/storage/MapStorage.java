// Stand-in for Minecraft 1.7.10's MapStorage: the world's saved data by name (kept in memory).
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.WorldSavedData;

public class MapStorage {
    private final Map<String, WorldSavedData> data = new HashMap<String, WorldSavedData>();

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData found = data.get(name);
        return type.isInstance(found) ? found : null;
    }

    public void func_75745_a(String name, WorldSavedData value) {
        data.put(name, value);
    }
}
