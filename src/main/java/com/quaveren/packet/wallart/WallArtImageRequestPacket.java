package com.quaveren.packet.wallart;

import com.quaveren.packet.PacketDispatcher;
import com.quaveren.wallart.WallArtConstants;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;

/** Client to server: asks for the wall-art image with this SHA-256; the answer is its parts, or nothing. */
public class WallArtImageRequestPacket implements IMessage {
	public String hash = "";

	public WallArtImageRequestPacket() {
	}

	public WallArtImageRequestPacket(String hash) {
		this.hash = hash;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		hash = buf.toString(StandardCharsets.UTF_8);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBytes(hash.getBytes(StandardCharsets.UTF_8));
	}

	public static class Handler implements IMessageHandler<WallArtImageRequestPacket, IMessage> {
		@Override
		public IMessage onMessage(WallArtImageRequestPacket message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			File file = new File(player.field_70170_p.func_72860_G().func_75765_b(), "xenofactions/wallart/" + message.hash + ".png");
			// Only a valid hash reaches the path.
			if (!WallArtConstants.validHash(message.hash) || !file.isFile() || file.length() > WallArtConstants.MAX_IMAGE_BYTES) {
				return null;
			}
			try {
				byte[] png = Files.readAllBytes(file.toPath());
				if (String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(png))).equals(message.hash)) {
					int size = WallArtConstants.PART_SIZE, total = (png.length + size - 1) / size;
					for (int i = 0; i < total; i++) {
						byte[] part = Arrays.copyOfRange(png, i * size, Math.min(png.length, i * size + size));
						PacketDispatcher.wrapper.sendTo(new WallArtImageDataPacket(message.hash, i, total, png.length, part), player);
					}
				}
			} catch (Exception e) {
				// An unreadable file is not sent.
			}
			return null;
		}
	}
}
