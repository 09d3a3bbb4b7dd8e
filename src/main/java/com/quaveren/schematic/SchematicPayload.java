/*
 * Turns a Schematic into its text bytes once, at construction, or keeps bytes read off a ByteBuf,
 * and rebuilds a Schematic from them on each deserialize call. Encoding lists each distinct
 * registry name and metadata pair once, in first-seen order, and writes every block as its index
 * into that list. Decoding checks the magic line, sizes and palette entries, then maps the indexes
 * back.
 */
package com.quaveren.schematic;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;

/**
 * A schematic as UTF-8 text, the one format of the wire, the library and imported files:
 * "XFS1", the name, "width height length paletteSize", one "registryName metadata" line per
 * palette entry, then a palette index for every block in Schematic order.
 */
public class SchematicPayload {
    private final byte[] data;

    public SchematicPayload(Schematic schematic) {
        this.data = encode(schematic);
    }

    /**
     * Takes every readable byte, so the buffer must hold this payload and nothing after it.
     */
    public SchematicPayload(ByteBuf buf) {
        this.data = new byte[buf.readableBytes()];
        buf.readBytes(this.data);
    }

    public void toBytes(ByteBuf buf) {
        buf.writeBytes(this.data);
    }

    public Schematic deserialize() {
        return decode(this.data);
    }

    /**
     * Returns the held array itself, so writing into it changes this payload.
     */
    public byte[] encode() {
        return this.data;
    }

    private static byte[] encode(Schematic s) {
        Map<String, Integer> palette = new LinkedHashMap<String, Integer>();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < s.blocks.length; i++) {
            String entry = Block.field_149771_c.func_148750_c(s.blocks[i]) + " " + s.metadata[i];
            // An entry's index is the palette size before it is added, and LinkedHashMap keeps
            // that order for the palette lines written below.
            if (!palette.containsKey(entry)) palette.put(entry, palette.size());
            // Ends a line after every width cells, so a width of 3 gives rows like "0 0 1".
            body.append(palette.get(entry)).append((i + 1) % s.width == 0 ? "\n" : " ");
        }
        StringBuilder out = new StringBuilder("XFS1\n").append(s.name).append('\n');
        out.append(s.width).append(' ').append(s.height).append(' ').append(s.length).append(' ').append(palette.size()).append('\n');
        for (String entry : palette.keySet()) out.append(entry).append('\n');
        return out.append(body).toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Throws a RuntimeException on anything malformed: magic, sizes, unknown blocks, bad indexes.
     */
    public static Schematic decode(byte[] data) {
        // Splitting on an optional carriage return lets files with Windows line endings decode
        // too.
        String[] lines = new String(data, StandardCharsets.UTF_8).split("\r?\n");
        if (!"XFS1".equals(lines[0].trim())) throw new IllegalArgumentException("not a schematic");
        String[] size = lines[2].trim().split(" +");
        int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]), l = Integer.parseInt(size[2]), n = Integer.parseInt(size[3]);
        if (w < 1 || h < 1 || l < 1 || n < 1 || w > 1024 || h > 256 || l > 1024) throw new IllegalArgumentException("bad size");
        Block[] blocks = new Block[n];
        int[] meta = new int[n];
        for (int i = 0; i < n; i++) {
            String[] entry = lines[3 + i].trim().split(" ");
            blocks[i] = Block.func_149684_b(entry[0]);
            meta[i] = Integer.parseInt(entry[1]);
            if (blocks[i] == null || meta[i] < 0 || meta[i] > 15) throw new IllegalArgumentException("bad palette entry " + lines[3 + i]);
        }
        StringBuilder body = new StringBuilder();
        // Joining the remaining lines with spaces means the row breaks that encode writes don't
        // matter; only the number of cells is checked.
        for (int i = 3 + n; i < lines.length; i++) body.append(lines[i]).append(' ');
        String[] cells = body.toString().trim().split("\\s+");
        Schematic s = new Schematic(lines[1].trim(), w, h, l);
        if (cells.length != s.blocks.length) throw new IllegalArgumentException("wrong block count");
        for (int i = 0; i < cells.length; i++) {
            // An index outside 0 to n-1 throws ArrayIndexOutOfBoundsException on the next line.
            int k = Integer.parseInt(cells[i]);
            s.blocks[i] = blocks[k];
            s.metadata[i] = meta[k];
        }
        return s;
    }
}
