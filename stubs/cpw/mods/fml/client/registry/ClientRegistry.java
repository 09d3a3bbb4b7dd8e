// Stand-in for FML's ClientRegistry: a registered key binding receives its key's presses.
package cpw.mods.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
        KeyBinding.hash.put(key.func_151463_i(), key);
    }
}
