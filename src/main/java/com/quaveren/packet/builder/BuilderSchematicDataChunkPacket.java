/*
 * Carries a schematic from server to client in numbered chunks, each with the transfer key,
 * schematic id, total byte size, chunk count and a SHA-256 digest. The Handler schedules each
 * chunk onto the client via func_152344_a, so ClientCache's static maps are only touched from that
 * scheduled runnable. ClientCache groups chunks by transfer key, checks each against the first,
 * and once every index has arrived joins them, verifies the digest, decodes the bytes with
 * SchematicPayload and stores the result in CACHE under the schematic id. A successful store
 * triggers BuilderDepotSnapshotPacket.refreshPreviews.
 */
package com.quaveren.packet.builder;

import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicPayload;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class BuilderSchematicDataChunkPacket implements IMessage {

    /**
     * A chunk holds at most 24 KiB and a schematic at most 64 MiB; the rounded-up quotient gives
     * the largest allowed chunk count, 67108864 / 24576 rounded up = 2731.
     */
    static final int MAX_CHUNK = 24 * 1024, MAX_TOTAL = 64 * 1024 * 1024;
    public String transfer = "", id = "";
    public int size, index, total;
    public byte[] digest = new byte[0], data = new byte[0];

    public BuilderSchematicDataChunkPacket() {
    }

    public BuilderSchematicDataChunkPacket(String transfer, String id, int size, int index, int total, byte[] digest, byte[] data) {

        this.transfer = transfer;
        this.id = id;
        this.size = size;
        this.index = index;
        this.total = total;
        this.digest = digest;
        this.data = data;
    }

    public void fromBytes(ByteBuf buf) {

        this.transfer = ByteBufUtils.readUTF8String(buf);
        this.id = ByteBufUtils.readUTF8String(buf);
        this.size = buf.readInt();
        this.index = buf.readInt();
        this.total = buf.readInt();
        // The digest length is one unsigned byte, so at most 255 bytes; a SHA-256 digest needs 32.
        this.digest = new byte[buf.readUnsignedByte()];
        buf.readBytes(this.digest);
        // The data length is read as an unsigned short but rejected above MAX_CHUNK before any
        // array is allocated.
        int length = buf.readUnsignedShort();

        if (length > MAX_CHUNK) throw new IllegalArgumentException("oversize Builder chunk");
        this.data = new byte[length];
        buf.readBytes(this.data);
    }

    public void toBytes(ByteBuf buf) {

        ByteBufUtils.writeUTF8String(buf, this.transfer);
        ByteBufUtils.writeUTF8String(buf, this.id);
        buf.writeInt(this.size);
        buf.writeInt(this.index);
        buf.writeInt(this.total);
        // The sender must keep the digest within 255 bytes and the data within MAX_CHUNK, since
        // the byte and short length prefixes keep only the low bits.
        buf.writeByte(this.digest.length);
        buf.writeBytes(this.digest);
        buf.writeShort(this.data.length);
        buf.writeBytes(this.data);
    }

    public static class Handler implements IMessageHandler<BuilderSchematicDataChunkPacket, IMessage> {

        @Override
        public IMessage onMessage(BuilderSchematicDataChunkPacket m, MessageContext ctx) {

            // Returns null, so chunks are never acknowledged.
            receive(m);
            return null;
        }

        @SideOnly(Side.CLIENT)
        private void receive(BuilderSchematicDataChunkPacket m) {

            Minecraft.func_71410_x()
                .func_152344_a(new Runnable() {

                    @Override
                    public void run() {

                        ClientCache.receive(m);
                    }
                });
        }
    }

    @SideOnly(Side.CLIENT)
    public static final class ClientCache {

        private static final Map<String, Schematic> CACHE = new HashMap<>();
        private static final Map<String, Transfer> ACTIVE = new HashMap<>();

        public static Schematic get(String id) {
            return CACHE.get(id);
        }

        static void receive(BuilderSchematicDataChunkPacket m) {

            // The sweep runs on every incoming chunk, even one about to be rejected; time is set
            // once when a Transfer is created, so the 30 seconds count from the first chunk, not
            // the latest.
            long now = System.currentTimeMillis();
            // drop transfers that stalled for more than 30 seconds
            for (Iterator<Transfer> it = ACTIVE.values()
                .iterator(); it.hasNext();)
                if (now - it.next().time > 30000L) it.remove();
            // Bad headers are dropped before any Transfer is created; index must lie in 0 to total
            // - 1.
            if (m.size < 0 || m.size > MAX_TOTAL || m.total < 1 || m.total > (MAX_TOTAL + MAX_CHUNK - 1) / MAX_CHUNK || m.index < 0
                || m.index >= m.total)
                return;

            Transfer active = ACTIVE.get(m.transfer);
            // The first chunk fixes id, size, total and digest; later chunks must match the first
            // three, their own digest is ignored, and a repeated index is discarded.
            if (active == null) ACTIVE.put(m.transfer, active = new Transfer(m));
            if (!active.id.equals(m.id) || active.size != m.size || active.total != m.total || active.seen.get(m.index))
                return;

            active.chunks[m.index] = m.data;
            active.seen.set(m.index);
            // Assembly waits until every index from 0 to total - 1 has been seen.
            if (active.seen.cardinality() != active.total) return;
            try {
                // Chunks are joined in index order and must add up to exactly size: too many bytes
                // return early, too few fail the at == all.length test, and neither caches
                // anything.
                byte[] all = new byte[active.size];
                int at = 0;
                for (byte[] chunk : active.chunks) {
                    if (chunk == null || at + chunk.length > all.length) return;
                    System.arraycopy(chunk, 0, all, at, chunk.length);
                    at += chunk.length;
                }
                // Only bytes whose SHA-256 matches the digest from the first chunk are decoded and
                // cached, replacing any earlier schematic with the same id.
                if (at == all.length && Arrays.equals(
                    active.digest,
                    MessageDigest.getInstance("SHA-256")
                        .digest(all))) {
                    CACHE.put(active.id, SchematicPayload.decode(all));
                    BuilderDepotSnapshotPacket.refreshPreviews();
                }
            } catch (Exception ignored) {} finally {
                ACTIVE.remove(m.transfer);
            }
        }

        private static class Transfer {

            long time = System.currentTimeMillis();
            String id;
            int size, total;
            byte[] digest;
            byte[][] chunks;
            BitSet seen;

            Transfer(BuilderSchematicDataChunkPacket m) {

                this.id = m.id;
                this.size = m.size;
                this.total = m.total;
                this.digest = m.digest;
                this.chunks = new byte[this.total][];
                this.seen = new BitSet(this.total);
            }
        }
    }
}
