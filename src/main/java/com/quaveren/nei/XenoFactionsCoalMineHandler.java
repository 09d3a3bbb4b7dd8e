/*
 * Client-only handler that just passes the key "hfr.coal_mine" to the shared
 * XenoFactionsMachineHandler constructor.
 */
package com.quaveren.nei;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class XenoFactionsCoalMineHandler extends XenoFactionsMachineHandler {

    public XenoFactionsCoalMineHandler() {
        super("hfr.coal_mine");
    }
}
