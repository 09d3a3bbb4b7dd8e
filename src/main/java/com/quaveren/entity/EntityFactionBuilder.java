/*
 * Carries out one builder job per entity, driven entirely by its per-tick update. A newly handed
 * job is loaded first: the schematic is fetched from storage and its supported cells are counted
 * into job.total. Later ticks scan from cursor in the schematic's storage order. Cells that
 * already hold the right block only add progress, and at most one missing block is placed per
 * tick, paid for with an item from the nine-slot inventory that is refilled from the depot. A
 * blocked cell stops the tick with its reason in job.detail and is retried on the next one. At the
 * end the job is marked COMPLETE and the depot starts its next job.
 */
package com.quaveren.entity;

import com.quaveren.builder.BuilderDepotService;
import com.quaveren.builder.BuilderJob;
import com.quaveren.builder.BuilderJobData;
import com.quaveren.builder.BuilderMaterialRequirements;
import com.quaveren.builder.BuilderState;
import com.quaveren.builder.BuilderTerritory;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicStoreData;
import com.quaveren.schematic.SchematicTransform;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * A depot's builder. It works its job one block a tick, layer by layer, taking each block's item
 * from what it carries, refilled from the depot's slots 1-27.
 */
public class EntityFactionBuilder extends EntityLivingBase {
    /**
     * A random id made at construction; the depot stores it to find this builder again.
     */
    public String builderId = UUID.randomUUID().toString();
    public int depotX, depotY, depotZ;
    /**
     * Nine carried stacks, each refilled with one whole stack from the depot.
     */
    public final ItemStack[] inventory = new ItemStack[9];
    private String jobId;
    private boolean paused;
    /**
     * Cached after loading; null forces a reload on the next tick.
     */
    private Schematic schematic;
    /**
     * Index into the schematic's block array of the next cell to examine.
     */
    private int cursor;

    public EntityFactionBuilder(World world) {
        super(world);
    }

    /** A job handed over starts unpaused. */
    public void setJob(String jobId) {
        this.jobId = jobId;
        // Dropping the cached schematic makes the next tick reload it for the new job.
        this.schematic = null;
        this.paused = false;
    }

    public void clearJob() {
        setJob(null);
    }

    public void pauseWork() {
        this.paused = true;
    }

    public void resumeWork() {
        this.paused = false;
    }

    public void recallToDepot() {
        // Puts the builder at the centre of the block on the depot's +x side, at the depot's own
        // height.
        func_70107_b(this.depotX + 1.5, this.depotY, this.depotZ + 0.5);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        BuilderJobData data = BuilderJobData.get(this.field_70170_p);
        BuilderJob job = data.get(this.jobId);
        // Does nothing without a job, while paused, or when the job id is unknown. The entity's
        // paused flag and the job's PAUSED state are separate, and either one stops work.
        if (this.jobId == null || this.paused || job == null || job.state == BuilderState.PAUSED) return;
        Schematic s = this.schematic;
        // Loading happens on LOAD_JOB and whenever no schematic is cached, and it takes the whole
        // tick.
        if (job.state == BuilderState.LOAD_JOB || s == null) {
            s = this.schematic = SchematicStoreData.get(this.field_70170_p).getSchematic(job.schematicId);
            // A missing stored schematic pauses the job with a reason, rather than retrying on
            // every tick.
            if (s == null) {
                job.detail = "Schematic is missing.";
                job.state = BuilderState.PAUSED;
                return;
            }
            // Restarting from cursor 0 is harmless because cells already in place only add
            // progress.
            job.total = job.progress = this.cursor = 0;
            // total counts only cells passing the same supported test the scan uses, so progress
            // can reach total.
            for (int i = 0; i < s.blocks.length; i++) if (supported(s, i)) job.total++;
            job.state = BuilderState.BUILDING;
            data.func_76185_a();
            return;
        }
        for (; this.cursor < s.blocks.length; this.cursor++) {
            // Decodes the flat index with x fastest, then z, then y. With width 4 and length 3,
            // index 17 gives x 1, z 1, y 1.
            int i = this.cursor, x = i % s.width, z = i / s.width % s.length, y = i / s.width / s.length;
            if (!supported(s, i)) continue;
            // Only x and z go through the rotation and mirror offset; y is added to originY
            // unchanged.
            int[] d = SchematicTransform.offset(s, x, z, job.rotation, job.mirror);
            int wx = job.originX + d[0], wy = job.originY + y, wz = job.originZ + d[1];
            Block block = s.blocks[i];
            // A cell already matching in both block and metadata costs no item, and the loop moves
            // straight on within the same tick.
            if (this.field_70170_p.func_147439_a(wx, wy, wz) == block && this.field_70170_p.func_72805_g(wx, wy, wz) == s.metadata[i]) {
                job.progress++;
                continue;
            }
            BuilderMaterialRequirements.Key key = BuilderMaterialRequirements.Key.of(block, s.metadata[i]);
            // Territory is tested first, and take runs only when the column may be changed, so no
            // item is spent on a cell that can't be placed.
            String missing = !BuilderTerritory.mayChange(this.field_70170_p, wx, wz, job.factionId, false) ? "Another faction's territory"
                : take(key) ? null : "Waiting for " + key.example.func_82833_r();
            // The position and detail are written whether or not placement goes ahead, so an empty
            // detail means the last attempt succeeded.
            job.blocked = missing != null;
            job.bx = wx;
            job.by = wy;
            job.bz = wz;
            job.detail = missing == null ? "" : missing + " at " + wx + ", " + wy + ", " + wz;
            data.func_76185_a();
            // cursor is left on the blocked cell, so the same cell is tried again next tick.
            if (missing != null) return;
            // Flag 3 both notifies neighbours and sends the change to clients.
            this.field_70170_p.func_147465_d(wx, wy, wz, block, s.metadata[i], 3);
            // Moves the builder on top of the block it just placed.
            func_70107_b(wx + 0.5, wy + 1, wz + 0.5);
            job.progress++;
            // The return skips the loop's own increment, so cursor is advanced here; this limits
            // placing to one block per tick.
            this.cursor++;
            return;
        }
        // Reached only after every cell was skipped, already in place, or placed.
        job.state = BuilderState.COMPLETE;
        clearJob();
        TileEntity te = this.field_70170_p.func_147438_o(this.depotX, this.depotY, this.depotZ);
        if (te instanceof TileEntityMachineBuilder) {
            ((TileEntityMachineBuilder) te).setActiveJob(null);
            BuilderDepotService.advance((TileEntityMachineBuilder) te);
        }
    }

    /**
     * Air and blocks without an item form are excluded both from total and from placing.
     */
    private static boolean supported(Schematic s, int i) {
        return s.blocks[i] != Blocks.field_150350_a && BuilderMaterialRequirements.Key.of(s.blocks[i], s.metadata[i]) != null;
    }

    /** Uses one carried item of the key, first moving a depot stack of it into a free slot. */
    private boolean take(BuilderMaterialRequirements.Key key) {
        // On pass 0, a carried match is used at once. Otherwise the first matching depot stack
        // among slots 1 to 27 moves whole into the first empty carried slot, and pass 1 looks
        // again. If all nine carried slots are full, nothing moves and the cell waits. Depot slot
        // 0 is never drawn from.
        TileEntity te = this.field_70170_p.func_147438_o(this.depotX, this.depotY, this.depotZ);
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < this.inventory.length; i++)
                if (key.matches(this.inventory[i])) {
                    // An emptied slot becomes null, so it can take a depot stack later.
                    if (--this.inventory[i].field_77994_a == 0) this.inventory[i] = null;
                    return true;
                }
            // With no depot tile entity at the stored position, only carried items can be used.
            if (!(te instanceof TileEntityMachineBuilder)) return false;
            TileEntityMachineBuilder depot = (TileEntityMachineBuilder) te;
            move:
            for (int slot = 1; slot < 28 && pass == 0; slot++)
                for (int i = 0; i < this.inventory.length; i++)
                    if (key.matches(depot.func_70301_a(slot)) && this.inventory[i] == null) {
                        this.inventory[i] = depot.func_70301_a(slot);
                        depot.func_70299_a(slot, null);
                        break move;
                    }
        }
        return false;
    }
}
