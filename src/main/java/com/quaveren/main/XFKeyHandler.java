package com.quaveren.main;

import com.quaveren.inventory.gui.GUIXenofactionsMenu;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

/**
 * The client key that opens the command menu.
 */
@SideOnly(Side.CLIENT)
public class XFKeyHandler {
    public static final KeyBinding menu = new KeyBinding("key.xf.menu", Keyboard.KEY_X, "key.categories.misc");

    public static void register() {
        ClientRegistry.registerKeyBinding(menu);
        FMLCommonHandler.instance().bus().register(new XFKeyHandler());
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (menu.func_151468_f()) GUIXenofactionsMenu.requestAndOpen();
    }
}
