/*
 * Client-only handler that just passes the key "hfr.foundry_melting" to the shared
 * XenoFactionsMachineHandler constructor.
 */
package com.quaveren.nei;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class XenoFactionsFoundryMeltingHandler extends XenoFactionsMachineHandler {

    public XenoFactionsFoundryMeltingHandler() {
        super("hfr.foundry_melting");
    }
}
