/*
 * Tests schematic transfers. On the client, a schematic arrives in chunk packets of up to 24576
 * bytes that may come in any order, and the assembly is kept only when its SHA-256 matches the
 * digest sent. On the server, a malformed upload packet is refused with a chat message and places
 * nothing.
 */
package com.quaveren.packet.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaveren.packet.PacketDispatcher;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicPayload;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.security.MessageDigest;
import java.util.Arrays;

import net.minecraft.client.main.Main;
import net.minecraft.init.Blocks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuilderSchematicTransferTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void send(String transfer, String id, byte[] data, byte[] digest, int... order) {
        // Ceiling division: for example 24577 bytes give 2 parts.
        int total = (data.length + 24575) / 24576;
        for (int i : order)
            BuilderSchematicDataChunkPacket.ClientCache.receive(new BuilderSchematicDataChunkPacket(transfer, id, data.length, i, total, digest,
                Arrays.copyOfRange(data, i * 24576, Math.min(data.length, (i + 1) * 24576))));
    }

    @Test
    public void chunksAssembleInAnyOrderAndAWrongDigestIsDropped() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        Schematic big = new Schematic("Big", 32, 16, 32);
        // Every third block is one block type and the rest another, giving a payload just over one
        // part long.
        for (int i = 0; i < big.blocks.length; i++) big.blocks[i] = i % 3 == 0 ? Blocks.field_150348_b : Blocks.field_150350_a;
        byte[] data = new SchematicPayload(big).encode();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        assertEquals(2, (data.length + 24575) / 24576);
        send("t1", "big", data, digest, 1);
        // Part 1 alone is not enough, so nothing is cached yet.
        assertNull(BuilderSchematicDataChunkPacket.ClientCache.get("big"));
        send("t1", "big", data, digest, 0);
        assertArrayEquals(big.blocks, BuilderSchematicDataChunkPacket.ClientCache.get("big").blocks);
        byte[] wrong = digest.clone();
        wrong[0]++;
        // A digest with its first byte changed makes the complete assembly be dropped.
        send("t2", "other", data, wrong, 0, 1);
        assertNull(BuilderSchematicDataChunkPacket.ClientCache.get("other"));
    }

    @Test
    public void aMalformedUploadIsRefused() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        Main.run("place machine_builder 1 64 1");
        ByteBuf buf = Unpooled.buffer();
        for (int v : new int[] {0, 1, 64, 1, 3, 64, 3}) buf.writeInt(v);
        // Seven ints, a byte and a boolean come before the schematic text that fromBytes reads.
        buf.writeByte(0).writeBoolean(false).writeBytes("XFS1\nBad\n1 1 1 1\nminecraft:stone 0\n7\n".getBytes("UTF-8"));
        BuilderSchematicPacket upload = new BuilderSchematicPacket();
        upload.fromBytes(buf);
        PacketDispatcher.wrapper.sendToServer(upload);
        assertEquals("[chat] Malformed schematic upload.", Main.run("tick").get(0));
        // The refused upload leaves the target block as air.
        assertEquals("[block] 3 64 3: minecraft:air 0", Main.run("block 3 64 3").get(0));
    }
}
