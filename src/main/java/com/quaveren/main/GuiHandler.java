package com.quaveren.main;

import com.quaveren.builder.BuilderDepotService;
import com.quaveren.inventory.container.ContainerMachineBuilder;
import com.quaveren.inventory.gui.GUIMachineBuilder;
import com.quaveren.packet.PacketDispatcher;
import com.quaveren.packet.builder.BuilderLibraryPacket;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * GUI id 14: the builder depot, for a player who may view it.
 */
public class GuiHandler implements IGuiHandler {

    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_147438_o(x, y, z);
        if (id != 14 || !(te instanceof TileEntityMachineBuilder) || !BuilderDepotService.mayView(player, (TileEntityMachineBuilder) te)) return null;
        PacketDispatcher.wrapper.sendTo(new BuilderLibraryPacket(), (EntityPlayerMP) player);
        return new ContainerMachineBuilder(player.field_71071_by, (TileEntityMachineBuilder) te);
    }

    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_147438_o(x, y, z);
        return id == 14 && te instanceof TileEntityMachineBuilder ? new GUIMachineBuilder(player.field_71071_by, (TileEntityMachineBuilder) te) : null;
    }
}
