package com.quaveren.packet;

import com.quaveren.main.MainRegistry;
import com.quaveren.packet.client.XFMenuDataRequestPacket;
import com.quaveren.packet.effect.XFMenuDataPacket;
import com.quaveren.packet.builder.*;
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
        wrapper.registerMessage(XFMenuDataRequestPacket.Handler.class, XFMenuDataRequestPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(XFMenuDataPacket.Handler.class, XFMenuDataPacket.class, id++, Side.CLIENT);
        wrapper.registerMessage(BuilderDepotRequestPacket.Handler.class, BuilderDepotRequestPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(BuilderActionPacket.Handler.class, BuilderActionPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(BuilderPlanPacket.Handler.class, BuilderPlanPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(BuilderSchematicPacket.Handler.class, BuilderSchematicPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(BuilderSchematicDataRequestPacket.Handler.class, BuilderSchematicDataRequestPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(BuilderSchematicDataChunkPacket.Handler.class, BuilderSchematicDataChunkPacket.class, id++, Side.CLIENT);
        wrapper.registerMessage(BuilderLibraryPacket.Handler.class, BuilderLibraryPacket.class, id++, Side.CLIENT);
        wrapper.registerMessage(BuilderDepotSnapshotPacket.Handler.class, BuilderDepotSnapshotPacket.class, id++, Side.CLIENT);
        wrapper.registerMessage(WallArtImageRequestPacket.Handler.class, WallArtImageRequestPacket.class, id++, Side.SERVER);
        wrapper.registerMessage(WallArtImageDataPacket.Handler.class, WallArtImageDataPacket.class, id++, Side.CLIENT);
    }
}
