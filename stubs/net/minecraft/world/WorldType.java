// Stand-in for Minecraft 1.7.10's WorldType: named terrain types, with Forge's customize hooks.
package net.minecraft.world;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiCreateWorld;

public class WorldType {
    public static final WorldType[] field_77139_a = new WorldType[16];
    /**
     * Only default is predefined here; the game also defines flat, largeBiomes, amplified and
     * default_1_1.
     */
    public static final WorldType field_77137_b = new WorldType("default");
    private final String name;

    public WorldType(String name) {
        this.name = name;
        for (int i = 0; i < field_77139_a.length; i++)
            if (field_77139_a[i] == null) {
                field_77139_a[i] = this;
                break;
            }
    }

    public String func_77127_a() {
        return name;
    }

    /** getTranslateName */
    public String func_77128_b() {
        return "generator." + name;
    }

    public boolean isCustomizable() {
        return false;
    }

    public void onCustomizeButton(Minecraft mc, GuiCreateWorld gui) {
    }

    /** parseWorldType */
    public static WorldType func_77130_a(String name) {
        for (WorldType type : field_77139_a) if (type != null && type.name.equalsIgnoreCase(name)) return type;
        return null;
    }
}
