// Stand-in for FML's FMLServerStartingEvent: commands go to the server's command manager.
package cpw.mods.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent extends FMLStateEvent {
    public void registerServerCommand(ICommand command) {
        MinecraftServer.func_71276_C().func_71187_D().func_71560_a(command);
    }
}
