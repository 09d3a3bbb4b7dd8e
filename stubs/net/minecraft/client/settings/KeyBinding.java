// Stand-in for Minecraft 1.7.10's KeyBinding: a key's presses, counted by onTick and taken one at a
// time by isPressed. The bindings by key code are filled by FML's ClientRegistry.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

public class KeyBinding {
    public static final Map<Integer, KeyBinding> hash = new HashMap<Integer, KeyBinding>();
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public static void func_74507_a(int keyCode) {
        KeyBinding binding = hash.get(keyCode);
        if (binding != null) binding.pressTime++;
    }

    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
}
