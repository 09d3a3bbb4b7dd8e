package com.quaveren.packet;

import com.quaveren.main.MainRegistry;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

/**
 * The mod's network channel and the registration of its messages.
 */
public class PacketDispatcher {
    public static final SimpleNetworkWrapper wrapper = NetworkRegistry.INSTANCE.newSimpleChannel(MainRegistry.MODID);

    public static void registerPackets() {
        int id = 0;
    }
}
