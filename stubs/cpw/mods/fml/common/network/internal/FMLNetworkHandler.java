// Stand-in for FML's FMLNetworkHandler: openGui gives the server player the mod's container, then
// (one process) opens the client's screen for it at once.
package cpw.mods.fml.common.network.internal;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class FMLNetworkHandler {
    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.guiHandlers.get(mod);
        Container container = handler == null ? null : (Container) handler.getServerGuiElement(id, player, world, x, y, z);
        if (container == null) return;
        player.field_71070_bA = container;
        Minecraft mc = Minecraft.func_71410_x();
        Object screen = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
        if (screen != null) mc.func_147108_a((GuiScreen) screen);
    }
}
