/*
 * Serves a client's request for the encoded data of a schematic at a builder machine. The request
 * names a dimension, a block position and a schematic id. The server handler checks the sender's
 * dimension, distance and view permission, then resolves the id through SchematicLibrary. It
 * encodes the schematic, hashes it with SHA-256 and streams it to that player as numbered
 * BuilderSchematicDataChunkPacket messages that share a random transfer id and the whole-payload
 * hash.
 */
package com.quaveren.packet.builder;

import com.quaveren.builder.BuilderDepotService;
import com.quaveren.packet.PacketDispatcher;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicLibrary;
import com.quaveren.schematic.SchematicPayload;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.security.MessageDigest;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

public class BuilderSchematicDataRequestPacket implements IMessage {

	public int dimension;
	public int x;
	public int y;
	public int z;
	/**
	 * Defaults to an empty string, so an instance made by the no-argument constructor never holds
	 * a null id.
	 */
	public String id = "";

	public BuilderSchematicDataRequestPacket() {
	}

	public BuilderSchematicDataRequestPacket(int dimension, int x, int y, int z, String id) {
		this.dimension = dimension;
		this.x = x;
		this.y = y;
		this.z = z;
		this.id = id;
	}

	/**
	 * Reads the four ints and then the UTF-8 id in exactly the order toBytes writes them.
	 */
	@Override
	public void fromBytes(ByteBuf buf) {
		this.dimension = buf.readInt();
		this.x = buf.readInt();
		this.y = buf.readInt();
		this.z = buf.readInt();
		this.id = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.dimension);
		buf.writeInt(this.x);
		buf.writeInt(this.y);
		buf.writeInt(this.z);
		ByteBufUtils.writeUTF8String(buf, this.id);
	}

	public static class Handler implements IMessageHandler<BuilderSchematicDataRequestPacket, IMessage> {

		@Override
		public IMessage onMessage(BuilderSchematicDataRequestPacket message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// The tile lookup below uses the player's own world, so a request naming another
			// dimension is dropped.
			if (player == null || player.field_71093_bK != message.dimension) {
				return null;
			}
			// The 0.5 offsets measure to the block's centre, and a result past the 64 limit ends
			// the request with nothing sent.
			if (player.func_70092_e(message.x + 0.5, message.y + 0.5, message.z + 0.5) > 64) {
				return null;
			}
			TileEntity tileEntity = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
			if (!(tileEntity instanceof TileEntityMachineBuilder)
					|| !BuilderDepotService.mayView(player, (TileEntityMachineBuilder) tileEntity)) {
				return null;
			}
			Schematic schematic = SchematicLibrary.get().resolve(message.id);
			if (schematic == null) {
				return null;
			}
			try {
				byte[] data = new SchematicPayload(schematic).encode();
				byte[] hash = MessageDigest.getInstance("SHA-256").digest(data);
				// the encoded schematic is sent in chunks of this many bytes
				int chunkSize = BuilderSchematicDataChunkPacket.MAX_CHUNK;
				// Rounds up: 10 bytes with a chunk size of 4 gives (10 + 3) / 4 = 3 chunks. An
				// empty encoding gives 0 chunks, and nothing is sent.
				int chunks = (data.length + chunkSize - 1) / chunkSize;
				String transferId = UUID.randomUUID().toString();
				for (int i = 0; i < chunks; i++) {
					int offset = i * chunkSize;
					// Only the last chunk can be short; in that example it gets 10 - 8 = 2 bytes.
					int size = Math.min(chunkSize, data.length - offset);
					byte[] chunk = new byte[size];
					System.arraycopy(data, offset, chunk, 0, size);
					PacketDispatcher.wrapper.sendTo(new BuilderSchematicDataChunkPacket(transferId, message.id,
							data.length, i, chunks, hash, chunk), player);
				}
			} catch (Exception e) {
				// simply no data arrives
			}
			return null;
		}
	}
}
