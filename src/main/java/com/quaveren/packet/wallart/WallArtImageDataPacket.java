package com.quaveren.packet.wallart;

import com.quaveren.client.wallart.WallArtTextureCache;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Server to client: part index of total of the image with this hash, full bytes in all. */
public class WallArtImageDataPacket implements IMessage {
	public String hash = "";
	public int index, total, full;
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
		index = buf.readInt();
		total = buf.readInt();
		full = buf.readInt();
		bytes = new byte[buf.readInt()];
		buf.readBytes(bytes);
		hash = buf.toString(StandardCharsets.UTF_8);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(index).writeInt(total).writeInt(full).writeInt(bytes.length).writeBytes(bytes).writeBytes(hash.getBytes(StandardCharsets.UTF_8));
	}

	public static class Handler implements IMessageHandler<WallArtImageDataPacket, IMessage> {
		@Override
		public IMessage onMessage(WallArtImageDataPacket message, MessageContext ctx) {
			WallArtTextureCache.accept(message.hash, message.index, message.total, message.full, message.bytes);
			return null;
		}
	}
}
