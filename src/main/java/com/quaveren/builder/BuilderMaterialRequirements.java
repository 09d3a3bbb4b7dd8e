/*
 * Works out from a schematic how many of each item a build consumes, and which non-air blocks
 * can't be supplied because they have no item form. calculate walks every cell: supported blocks
 * are tallied into totals by Key, and the rest are grouped into Unsupported records, one per block
 * name and metadata. count sums the matching stacks of an inventory for one Key. Key compares only
 * item and damage.
 */
package com.quaveren.builder;

import com.quaveren.schematic.Schematic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The items a schematic needs (a block's item with its metadata as damage), and the blocks that
 * have no item form, which the builder skips.
 */
public class BuilderMaterialRequirements {
    /**
     * LinkedHashMap keeps keys in first-seen order, which follows the y, z, x walk below.
     */
    public final Map<Key, Integer> totals = new LinkedHashMap<Key, Integer>();
    public final List<Unsupported> unsupported = new ArrayList<Unsupported>();

    public static BuilderMaterialRequirements calculate(Schematic s) {
        BuilderMaterialRequirements r = new BuilderMaterialRequirements();
        Map<String, Unsupported> seen = new LinkedHashMap<String, Unsupported>();
        // y is the outermost loop, then z, then x, so each Unsupported records the first cell
        // found in that order.
        for (int y = 0; y < s.height; y++)
            for (int z = 0; z < s.length; z++)
                for (int x = 0; x < s.width; x++) {
                    int i = s.index(x, y, z);
                    // Air needs no material and is neither counted nor reported.
                    if (s.blocks[i] == Blocks.field_150350_a) continue;
                    Key key = Key.of(s.blocks[i], s.metadata[i]);
                    if (key != null) {
                        // merge starts a new key at 1 and adds 1 for each later cell; three cells
                        // of the same block and metadata end as one entry of 3.
                        r.totals.merge(key, 1, Integer::sum);
                        continue;
                    }
                    String name = Block.field_149771_c.func_148750_c(s.blocks[i]);
                    // Groups by the registry name joined with the metadata as one string.
                    Unsupported u = seen.get(name + s.metadata[i]);
                    if (u == null) {
                        seen.put(name + s.metadata[i], u = new Unsupported(name, s.metadata[i], x, y, z));
                        r.unsupported.add(u);
                    }
                    // quantity counts every cell in the group, the first one included.
                    u.quantity++;
                }
        return r;
    }

    /**
     * Null and empty stacks never match, so the array may hold nulls.
     */
    public static int count(ItemStack[] stacks, Key key) {
        int n = 0;
        for (ItemStack stack : stacks) if (key.matches(stack)) n += stack.field_77994_a;
        return n;
    }

    public static class Key {
        public final ItemStack example;

        private Key(Item item, int damage) {
            // The example stack has size 1; only its item and damage are ever compared.
            this.example = new ItemStack(item, 1, damage);
        }

        /** The block's item key, or null when the block has no item form. */
        public static Key of(Block block, int metadata) {
            Item item = Item.func_150898_a(block);
            return item == null ? null : new Key(item, metadata);
        }

        public boolean matches(ItemStack stack) {
            return stack != null && stack.field_77994_a > 0 && stack.func_77973_b() == this.example.func_77973_b()
                && stack.func_77960_j() == this.example.func_77960_j();
        }

        @Override
        public boolean equals(Object o) {
            // Equality reuses matches on the other key's example stack, so two keys with the same
            // item and damage are equal.
            return o instanceof Key && ((Key) o).matches(this.example);
        }

        @Override
        public int hashCode() {
            // Built from the same item and damage as equals, so equal keys share a hash and merge
            // into one map entry.
            return this.example.func_77973_b().hashCode() * 31 + this.example.func_77960_j();
        }
    }

    public static class Unsupported {
        public final String block;
        /**
         * x, y and z are the schematic-local position of the first cell of this block and
         * metadata.
         */
        public final int metadata, x, y, z;
        public int quantity;

        Unsupported(String block, int metadata, int x, int y, int z) {
            this.block = block;
            this.metadata = metadata;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
