// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP: the client's player; its chat lines go to
// the integrated server, which runs a command or shows the line.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {
    public EntityClientPlayerMP(World world, String name) {
        super(world, name);
    }

    public boolean func_70003_b(int level, String command) {
        return false;
    }

    public void func_71165_d(String message) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        EntityPlayerMP player = (EntityPlayerMP) server.func_71203_ab().field_72404_b.get(0);
        if (message.startsWith("/")) server.func_71187_D().func_71556_a(player, message);
        else player.func_145747_a(new ChatComponentText("<" + player.func_70005_c_() + "> " + message));
    }
}
