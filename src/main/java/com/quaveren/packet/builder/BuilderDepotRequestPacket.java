/*
 * Asks the server for a snapshot of one builder depot, identified only by dimension and block
 * coordinates. The Handler makes the same dimension, loaded-block and tile-type checks as the
 * action packet and requires the player to be within 8 blocks of the depot or its loaded builder
 * entity. It then asks BuilderDepotService.mayView and, if allowed, replies with
 * BuilderDepotSnapshotPacket.create(machine); nothing on the server is changed.
 */
package com.quaveren.packet.builder;

import com.quaveren.builder.BuilderDepotService;
import com.quaveren.entity.EntityFactionBuilder;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

public class BuilderDepotRequestPacket implements IMessage {

    public int dimension, x, y, z;

    public BuilderDepotRequestPacket() {
    }

    public BuilderDepotRequestPacket(int dim, int x, int y, int z) {

        this.dimension = dim;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void fromBytes(ByteBuf buf) {

        this.dimension = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
    }

    public void toBytes(ByteBuf buf) {

        buf.writeInt(this.dimension);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
    }

    public static class Handler implements IMessageHandler<BuilderDepotRequestPacket, IMessage> {

        @Override
        public IMessage onMessage(BuilderDepotRequestPacket m, MessageContext ctx) {

            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            if (player == null || player.field_71093_bK != m.dimension || !player.field_70170_p.func_72899_e(m.x, m.y, m.z)) return null;

            TileEntity te = player.field_70170_p.func_147438_o(m.x, m.y, m.z);
            if (!(te instanceof TileEntityMachineBuilder)) return null;

            TileEntityMachineBuilder machine = (TileEntityMachineBuilder) te;
            EntityFactionBuilder worker = machine.getLoadedBuilder();

            // The request is dropped only when the player is farther than 8 blocks (squared
            // distance 64) from both the depot centre and the worker; a missing worker counts as
            // far.
            if (player.func_70092_e(m.x + 0.5, m.y + 0.5, m.z + 0.5) > 64.0D
                && (worker == null || player.func_70068_e(worker) > 64.0D))
                return null;
            // Uses mayView, where the action and plan packets require mayBuild.
            if (!BuilderDepotService.mayView(player, machine)) return null;

            return BuilderDepotSnapshotPacket.create(machine);
        }
    }
}
