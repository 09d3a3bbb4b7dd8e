// Stand-in for FML's Loader: knows which mods the launcher loaded.
package cpw.mods.fml.common;

import java.util.LinkedHashSet;
import java.util.Set;

public class Loader {
    public static final Set<String> MODS = new LinkedHashSet<String>();
    /** The mod whose lifecycle is running; its id prefixes registry names. */
    public static String activeModId = "minecraft";

    public static boolean isModLoaded(String modid) {
        return MODS.contains(modid);
    }
}
