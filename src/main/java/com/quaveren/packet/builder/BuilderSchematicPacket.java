/*
 * Uploads a schematic from the client to a builder machine, together with a placement origin,
 * rotation and mirror flag. The constructor records the tile's dimension and position and wraps
 * the schematic in a SchematicPayload. The server handler repeats the dimension, distance and
 * tile-type checks, deserializes the payload and passes it to BuilderDepotService.accept. A
 * non-null result from accept is rejection text shown in the player's chat. Once a builder tile is
 * found, the reply is a new depot snapshot of that tile, whether or not the upload was accepted.
 */
package com.quaveren.packet.builder;

import com.quaveren.builder.BuilderDepotService;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicPayload;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;

public class BuilderSchematicPacket implements IMessage {

	private int dimension;
	private int x;
	private int y;
	private int z;
	private int originX;
	private int originY;
	private int originZ;
	private int rotation;
	private boolean mirror;
	private SchematicPayload payload;

	public BuilderSchematicPacket() {
	}

	public BuilderSchematicPacket(TileEntityMachineBuilder tile, Schematic schematic, int originX, int originY,
			int originZ, int rotation, boolean mirror) {
		// The dimension comes from the tile's own world, so the handler can compare it with the
		// sender's.
		this.dimension = tile.func_145831_w().field_73011_w.field_76574_g;
		this.x = tile.field_145851_c;
		this.y = tile.field_145848_d;
		this.z = tile.field_145849_e;
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.rotation = rotation;
		this.mirror = mirror;
		this.payload = new SchematicPayload(schematic);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.dimension = buf.readInt();
		this.x = buf.readInt();
		this.y = buf.readInt();
		this.z = buf.readInt();
		this.originX = buf.readInt();
		this.originY = buf.readInt();
		this.originZ = buf.readInt();
		// Rotation travels as one signed byte, so only values from -128 to 127 come back
		// unchanged.
		this.rotation = buf.readByte();
		this.mirror = buf.readBoolean();
		// The payload reads from whatever remains of the buffer, so toBytes must keep writing it
		// last.
		this.payload = new SchematicPayload(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.dimension);
		buf.writeInt(this.x);
		buf.writeInt(this.y);
		buf.writeInt(this.z);
		buf.writeInt(this.originX);
		buf.writeInt(this.originY);
		buf.writeInt(this.originZ);
		buf.writeByte(this.rotation);
		buf.writeBoolean(this.mirror);
		this.payload.toBytes(buf);
	}

	public static class Handler implements IMessageHandler<BuilderSchematicPacket, IMessage> {

		@Override
		public IMessage onMessage(BuilderSchematicPacket message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			if (player == null || player.field_71093_bK != message.dimension) {
				return null;
			}
			if (player.func_70092_e(message.x + 0.5, message.y + 0.5, message.z + 0.5) > 64) {
				return null;
			}
			TileEntity tileEntity = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
			if (!(tileEntity instanceof TileEntityMachineBuilder)) {
				return null;
			}
			TileEntityMachineBuilder tile = (TileEntityMachineBuilder) tileEntity;
			String rejected;
			// Both deserializing and accepting sit inside the try, so a RuntimeException from
			// either becomes the generic rejection text instead of escaping the handler.
			try {
				rejected = BuilderDepotService.accept(player, tile, message.payload.deserialize(), message.originX,
						message.originY, message.originZ, message.rotation, message.mirror);
			} catch (RuntimeException malformed) {
				rejected = "Malformed schematic upload.";
			}
			if (rejected != null) {
				player.func_145747_a(new ChatComponentText(rejected));
			}
			// The snapshot is returned rather than sent, so the framework delivers it back to the
			// uploading client as the reply.
			return BuilderDepotSnapshotPacket.create(tile);
		}
	}
}
