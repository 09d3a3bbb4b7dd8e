/*
 * Client-only handler that just passes the key "hfr.foundry_casting" to the shared
 * XenoFactionsMachineHandler constructor.
 */
package com.quaveren.nei;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class XenoFactionsFoundryCastingHandler extends XenoFactionsMachineHandler {

    public XenoFactionsFoundryCastingHandler() {
        super("hfr.foundry_casting");
    }
}
