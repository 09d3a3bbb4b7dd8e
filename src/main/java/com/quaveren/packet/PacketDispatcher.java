package com.quaveren.packet;

import com.quaveren.main.MainRegistry;
import com.quaveren.packet.wallart.WallArtImageDataPacket;
import com.quaveren.packet.wallart.WallArtImageRequestPacket;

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
        wrapper.registerMessage(WallArtImageRequestPacket.Handler.class, WallArtImageRequestPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(WallArtImageDataPacket.Handler.class, WallArtImageDataPacket.class, id++, Side.CLIENT);
    }
}
