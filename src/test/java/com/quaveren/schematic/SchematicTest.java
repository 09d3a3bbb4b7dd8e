package com.quaveren.schematic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quaveren.builder.BuilderMaterialRequirements;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Test;

public class SchematicTest {

    @Test
    public void payloadRoundTripsAndMalformedDataIsRefused() {
        Schematic hut = SchematicLibrary.get().resolve("hut");
        Schematic back = SchematicPayload.decode(new SchematicPayload(hut).encode());
        assertEquals("Cobble Hut 3 2 2", back.name + " " + back.width + " " + back.height + " " + back.length);
        assertArrayEquals(hut.blocks, back.blocks);
        assertArrayEquals(hut.metadata, back.metadata);
        String good = "XFS1\nX\n2 1 1 2\nminecraft:stone 0\nminecraft:wool 14\n0 1\n";
        assertEquals(14, SchematicPayload.decode(good.getBytes(StandardCharsets.UTF_8)).metadata[1]);
        for (String bad : new String[] {"", "XFS2" + good.substring(4), good.replace("0 1\n", "0\n"), good.replace("0 1\n", "0 2\n"),
            good.replace("stone", "nothing"), good.replace("wool 14", "wool 16"), good.replace("2 1 1 2", "0 1 1 2"), good.replace("2 1 1 2", "2 1 1")}) {
            try {
                SchematicPayload.decode(bad.getBytes(StandardCharsets.UTF_8));
                fail("accepted: " + bad);
            } catch (RuntimeException expected) {}
        }
    }

    @Test
    public void rotationAndMirrorMapColumnsIntoTheTurnedFootprint() {
        Schematic s = new Schematic("s", 3, 1, 2);
        assertEquals(2, SchematicTransform.width(s, 1));
        assertEquals(3, SchematicTransform.length(s, 3));
        assertEquals(3, SchematicTransform.width(s, 2));
        int[][] expected = {{2, 1}, {0, 2}, {0, 0}, {1, 0}, {0, 1}, {0, 0}, {2, 0}, {1, 2}};
        int i = 0;
        for (boolean mirror : new boolean[] {false, true})
            for (int rotation = 0; rotation < 4; rotation++)
                assertArrayEquals("rotation " + rotation + " mirror " + mirror, expected[i++], SchematicTransform.offset(s, 2, 1, rotation, mirror));
    }

    @Test
    public void materialsAreCountedPerItemAndDamageWithUnsupportedBlocksApart() {
        Schematic s = new Schematic("m", 2, 2, 2);
        Arrays.fill(s.blocks, Blocks.field_150325_L);
        s.metadata[1] = 14;
        s.blocks[2] = Blocks.field_150350_a;
        s.blocks[5] = s.blocks[6] = Blocks.field_150355_j;
        BuilderMaterialRequirements r = BuilderMaterialRequirements.calculate(s);
        BuilderMaterialRequirements.Key white = BuilderMaterialRequirements.Key.of(Blocks.field_150325_L, 0);
        assertEquals(Integer.valueOf(4), r.totals.get(white));
        assertEquals(Integer.valueOf(1), r.totals.get(BuilderMaterialRequirements.Key.of(Blocks.field_150325_L, 14)));
        assertEquals(2, r.totals.size());
        BuilderMaterialRequirements.Unsupported u = r.unsupported.get(0);
        assertEquals("minecraft:water 0 x2 at 1 1 0", u.block + " " + u.metadata + " x" + u.quantity + " at " + u.x + " " + u.y + " " + u.z);
        assertEquals(1, r.unsupported.size());
        Item wool = Item.func_150898_a(Blocks.field_150325_L);
        ItemStack[] stacks = {null, new ItemStack(wool, 5, 0), new ItemStack(wool, 7, 14), new ItemStack(Block.func_149684_b("stone")), new ItemStack(wool, 2, 0)};
        assertEquals(7, BuilderMaterialRequirements.count(stacks, white));
    }
}
