/*
 * Creates the Earth world type at most once and exposes it. The anonymous subclass marks it
 * customizable so the create-world screen offers the button, and the button's handler opens the
 * Earth customize screen, passing the create-world screen along.
 */
package com.quaveren.world.earth;

import com.quaveren.client.earth.GuiXFEarthCustomize;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.world.WorldType;

/**
 * The Earth world type ("xfearth"), registered once in pre-init; its customize button opens the
 * Earth map variant screen.
 */
public final class XFEarthRegistry {
    private static WorldType type;

    private XFEarthRegistry() { }

    public static void register() {
        if (type == null) type = new WorldType("xfearth") {
            @Override
            public boolean isCustomizable() { return true; }

            @Override
            @SideOnly(Side.CLIENT)
            public void onCustomizeButton(Minecraft mc, GuiCreateWorld gui) { mc.func_147108_a(new GuiXFEarthCustomize(gui)); }
        };
    }

    public static boolean isRegistered() { return type != null; }

    /**
     * Null until register has run.
     */
    public static WorldType get() { return type; }
}
