package com.quaveren.tileentity.machine;

import com.quaveren.builder.BuilderPlan;
import com.quaveren.entity.EntityFactionBuilder;
import com.quaveren.schematic.Schematic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * The builder depot: 28 slots (1-27 hold building materials), the plan edited from its screen,
 * its queue of job ids and active job, the faction of the player who placed it and its builder.
 */
public class TileEntityMachineBuilder extends TileEntity implements IInventory {
    private final ItemStack[] slots = new ItemStack[28];
    private final BuilderPlan plan = new BuilderPlan();
    public final List<String> queue = new ArrayList<String>();
    private String activeJobId;
    public String factionId = "", builderId = "";
    /** Client side: the schematic shown where it would be built, as the screen set it. */
    public Schematic preview;
    public int previewX, previewY, previewZ, previewRotation;
    public boolean previewMirrored;

    /** A plan not yet set from the screen starts 2 blocks off the depot in x and z, as the screen does. */
    public BuilderPlan getPlan() {
        if (!this.plan.initialized) {
            this.plan.originX = this.field_145851_c + 2;
            this.plan.originY = this.field_145848_d;
            this.plan.originZ = this.field_145849_e + 2;
        }
        return this.plan;
    }

    public void planChanged() {
        func_70296_d();
    }

    public String getActiveJobId() {
        return this.activeJobId;
    }

    public void setActiveJob(String jobId) {
        this.activeJobId = jobId;
        func_70296_d();
    }

    public EntityFactionBuilder getLoadedBuilder() {
        for (Entity e : this.field_145850_b.field_72996_f)
            if (e instanceof EntityFactionBuilder && !e.field_70128_L && ((EntityFactionBuilder) e).builderId.equals(this.builderId))
                return (EntityFactionBuilder) e;
        return null;
    }

    public void removeQueuedJob(int index) {
        if (index >= 0 && index < this.queue.size()) this.queue.remove(index);
    }

    public void moveQueuedJob(int index, int delta) {
        int to = index + delta;
        if (index >= 0 && index < this.queue.size() && to >= 0 && to < this.queue.size()) this.queue.add(to, this.queue.remove(index));
    }

    public int func_70302_i_() {
        return this.slots.length;
    }

    public ItemStack func_70301_a(int slot) {
        return this.slots[slot];
    }

    public void func_70299_a(int slot, ItemStack stack) {
        this.slots[slot] = stack != null && stack.field_77994_a <= 0 ? null : stack;
        func_70296_d();
    }
}
