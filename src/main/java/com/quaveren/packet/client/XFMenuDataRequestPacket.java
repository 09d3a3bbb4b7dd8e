/*
 * Empty client request that makes the server send the requesting player a freshly built
 * XFMenuDataPacket.
 */
package com.quaveren.packet.client;

import com.quaveren.packet.PacketDispatcher;
import com.quaveren.packet.effect.XFMenuDataPacket;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class XFMenuDataRequestPacket implements IMessage {

	/**
	 * There are no fields to read or write; the message type alone is the request.
	 */
	@Override
	public void fromBytes(ByteBuf buf) {
	}

	@Override
	public void toBytes(ByteBuf buf) {
	}

	public static class Handler implements IMessageHandler<XFMenuDataRequestPacket, IMessage> {

		@Override
		public IMessage onMessage(XFMenuDataRequestPacket message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// The reply goes out through PacketDispatcher, so the handler returns null.
			PacketDispatcher.wrapper.sendTo(new XFMenuDataPacket(player), player);
			return null;
		}
	}
}
