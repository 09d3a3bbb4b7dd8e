// Stand-in for Minecraft 1.7.10's EntityPlayerMP: the server's player, with its operator level.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    /** Set by the launcher's op line; 0 is a plain player. */
    public int opLevel;

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    public boolean func_70003_b(int level, String command) {
        return level <= opLevel;
    }
}
