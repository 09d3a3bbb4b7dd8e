// Stand-in for Minecraft 1.7.10's EntityPlayer: a named command sender in the world, with its
// inventory and open container.
package net.minecraft.entity.player;

import net.minecraft.client.main.Main;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public net.minecraft.inventory.Container field_71070_bA;
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    public String func_70005_c_() {
        return name;
    }

    public void func_145747_a(IChatComponent message) {
        Main.print("[chat] " + message.func_150260_c());
    }
}
