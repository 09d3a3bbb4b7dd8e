/*
 * Client-only handler that just passes the key "hfr.blast_furnace" to the shared
 * XenoFactionsMachineHandler constructor.
 */
package com.quaveren.nei;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class XenoFactionsBlastFurnaceHandler extends XenoFactionsMachineHandler {

    public XenoFactionsBlastFurnaceHandler() {
        super("hfr.blast_furnace");
    }
}
