package com.quaveren.packet.wallart;

import com.quaveren.client.wallart.WallArtTextureCache;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

/**
 * Server to client: part index of total of the image with this hash, full bytes long in all.
 */
public class WallArtImageDataPacket implements IMessage {

	public String hash = "";
	public int index;
	public int total;
	public int full;
	public byte[] bytes = new byte[0];

	public WallArtImageDataPacket() {
	}

	public WallArtImageDataPacket(String hash, int index, int total, int full, byte[] bytes) {
		this.hash = hash;
		this.index = index;
		this.total = total;
		this.full = full;
		this.bytes = bytes;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.hash = WallArtImageRequestPacket.readHash(buf);
		this.index = buf.readInt();
		this.total = buf.readInt();
		this.full = buf.readInt();
		this.bytes = new byte[buf.readInt()];
		buf.readBytes(this.bytes);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		WallArtImageRequestPacket.writeHash(buf, this.hash);
		buf.writeInt(this.index);
		buf.writeInt(this.total);
		buf.writeInt(this.full);
		buf.writeInt(this.bytes.length);
		buf.writeBytes(this.bytes);
	}

	public static class Handler implements IMessageHandler<WallArtImageDataPacket, IMessage> {

		@Override
		public IMessage onMessage(WallArtImageDataPacket message, MessageContext ctx) {
			WallArtTextureCache.accept(message.hash, message.index, message.total, message.full, message.bytes);
			return null;
		}
	}
}
