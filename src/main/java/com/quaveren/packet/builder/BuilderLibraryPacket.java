package com.quaveren.packet.builder;

import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicLibrary;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The library's schematics (id, name and size), sent to a player opening a depot.
 */
public class BuilderLibraryPacket implements IMessage {
    private static List<Entry> clientEntries = new ArrayList<Entry>();
    public final List<Entry> entries = new ArrayList<Entry>();

    public BuilderLibraryPacket() {
        for (Map.Entry<String, Schematic> e : SchematicLibrary.get().entries.entrySet()) {
            Schematic s = e.getValue();
            this.entries.add(new Entry(e.getKey(), s.name, s.width, s.height, s.length));
        }
    }

    public static List<Entry> getClientEntries() {
        return clientEntries;
    }

    public void fromBytes(ByteBuf buf) {
        this.entries.clear();
        for (int n = buf.readInt(); n > 0; n--)
            this.entries.add(new Entry(ByteBufUtils.readUTF8String(buf), ByteBufUtils.readUTF8String(buf), buf.readInt(), buf.readInt(), buf.readInt()));
    }

    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entries.size());
        for (Entry e : this.entries) {
            ByteBufUtils.writeUTF8String(buf, e.id);
            ByteBufUtils.writeUTF8String(buf, e.name);
            buf.writeInt(e.width).writeInt(e.height).writeInt(e.length);
        }
    }

    public static class Entry {
        public final String id, name;
        public final int width, height, length;

        Entry(String id, String name, int width, int height, int length) {
            this.id = id;
            this.name = name;
            this.width = width;
            this.height = height;
            this.length = length;
        }
    }

    public static class Handler implements IMessageHandler<BuilderLibraryPacket, IMessage> {

        @Override
        public IMessage onMessage(BuilderLibraryPacket m, MessageContext ctx) {
            clientEntries = m.entries;
            return null;
        }
    }
}
