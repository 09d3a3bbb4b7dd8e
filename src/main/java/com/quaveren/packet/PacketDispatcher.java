package com.quaveren.packet;

import com.quaveren.main.MainRegistry;
import com.quaveren.packet.client.XFMenuDataRequestPacket;
import com.quaveren.packet.effect.XFMenuDataPacket;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

/**
 * The mod's network channel and the registration of its messages.
 */
public class PacketDispatcher {
    public static final SimpleNetworkWrapper wrapper = NetworkRegistry.INSTANCE.newSimpleChannel(MainRegistry.MODID);

    public static void registerPackets() {
        int id = 0;
        wrapper.registerMessage(XFMenuDataRequestPacket.Handler.class, XFMenuDataRequestPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(XFMenuDataPacket.Handler.class, XFMenuDataPacket.class, id++, Side.CLIENT);
    }
}
