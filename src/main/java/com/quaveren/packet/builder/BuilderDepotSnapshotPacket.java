package com.quaveren.packet.builder;

import com.quaveren.builder.BuilderJob;
import com.quaveren.builder.BuilderJobData;
import com.quaveren.builder.BuilderPlan;
import com.quaveren.entity.EntityFactionBuilder;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicStoreData;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

/**
 * What a depot's screen shows: its plan, builder, faction, active job and queue. The client keeps
 * the last one per depot.
 */
public class BuilderDepotSnapshotPacket implements IMessage {
    private static final Map<String, BuilderDepotSnapshotPacket> CLIENT = new HashMap<String, BuilderDepotSnapshotPacket>();
    public int dimension, x, y, z, planX, planY, planZ, planRotation, progress, total, bx, by, bz;
    public boolean planMirror, planPreview, blocked;
    public String planId = "", planValidation = "", builderId = "", builderName = "", faction = "", city = "", state = "IDLE",
        schematic = "", detail = "";
    public List<String> queue = new ArrayList<String>();
    public List<ItemStack> builderInventory = new ArrayList<ItemStack>();

    public static BuilderDepotSnapshotPacket create(TileEntityMachineBuilder depot) {
        BuilderDepotSnapshotPacket p = new BuilderDepotSnapshotPacket();
        World world = depot.func_145831_w();
        p.dimension = world.field_73011_w.field_76574_g;
        p.x = depot.field_145851_c;
        p.y = depot.field_145848_d;
        p.z = depot.field_145849_e;
        BuilderPlan plan = depot.getPlan();
        p.planId = plan.schematicId;
        p.planValidation = plan.validationKey;
        p.planPreview = plan.preview;
        p.planX = plan.originX;
        p.planY = plan.originY;
        p.planZ = plan.originZ;
        p.planRotation = plan.rotation;
        p.planMirror = plan.mirrored;
        p.faction = depot.factionId;
        EntityFactionBuilder builder = depot.getLoadedBuilder();
        if (builder != null) {
            p.builderId = builder.builderId;
            p.builderName = StatCollector.func_74838_a("entity.xenofactions.faction_builder.name");
            for (ItemStack stack : builder.inventory) if (stack != null) p.builderInventory.add(stack);
        }
        BuilderJobData data = BuilderJobData.get(world);
        SchematicStoreData store = SchematicStoreData.get(world);
        BuilderJob job = data.get(depot.getActiveJobId());
        if (job != null) {
            p.state = job.state.name();
            p.schematic = name(store, job);
            p.progress = job.progress;
            p.total = job.total;
            p.detail = job.detail;
            p.blocked = job.blocked;
            p.bx = job.bx;
            p.by = job.by;
            p.bz = job.bz;
        }
        for (String id : depot.queue) {
            BuilderJob q = data.get(id);
            if (q != null) p.queue.add(name(store, q) + " (" + q.originX + ", " + q.originY + ", " + q.originZ + ")");
        }
        return p;
    }

    private static String name(SchematicStoreData store, BuilderJob job) {
        Schematic s = store.getSchematic(job.schematicId);
        return s == null ? "?" : s.name;
    }

    public static BuilderDepotSnapshotPacket get(int dim, int x, int y, int z) {
        return CLIENT.get(dim + ":" + x + ":" + y + ":" + z);
    }

    /** Shows the preview of every cached depot whose plan asks for one once its schematic data is here. */
    @SideOnly(Side.CLIENT)
    public static void refreshPreviews() {
        World world = Minecraft.func_71410_x().field_71441_e;
        for (BuilderDepotSnapshotPacket s : CLIENT.values()) {
            Schematic cached = BuilderSchematicDataChunkPacket.ClientCache.get(s.planId);
            TileEntity te = world == null ? null : world.func_147438_o(s.x, s.y, s.z);
            if (!s.planPreview || cached == null || !(te instanceof TileEntityMachineBuilder)) continue;
            TileEntityMachineBuilder depot = (TileEntityMachineBuilder) te;
            depot.preview = cached;
            depot.previewX = s.planX;
            depot.previewY = s.planY;
            depot.previewZ = s.planZ;
            depot.previewRotation = s.planRotation;
            depot.previewMirrored = s.planMirror;
        }
    }

    public void fromBytes(ByteBuf buf) {
        int[] n = new int[13];
        for (int i = 0; i < n.length; i++) n[i] = buf.readInt();
        this.dimension = n[0]; this.x = n[1]; this.y = n[2]; this.z = n[3]; this.planX = n[4]; this.planY = n[5]; this.planZ = n[6];
        this.planRotation = n[7]; this.progress = n[8]; this.total = n[9]; this.bx = n[10]; this.by = n[11]; this.bz = n[12];
        this.planMirror = buf.readBoolean();
        this.planPreview = buf.readBoolean();
        this.blocked = buf.readBoolean();
        String[] t = new String[9];
        for (int i = 0; i < t.length; i++) t[i] = ByteBufUtils.readUTF8String(buf);
        this.planId = t[0]; this.planValidation = t[1]; this.builderId = t[2]; this.builderName = t[3]; this.faction = t[4];
        this.city = t[5]; this.state = t[6]; this.schematic = t[7]; this.detail = t[8];
        for (int i = buf.readInt(); i > 0; i--) this.queue.add(ByteBufUtils.readUTF8String(buf));
        for (int i = buf.readInt(); i > 0; i--) this.builderInventory.add(ByteBufUtils.readItemStack(buf));
    }

    public void toBytes(ByteBuf buf) {
        for (int v : new int[] {this.dimension, this.x, this.y, this.z, this.planX, this.planY, this.planZ, this.planRotation, this.progress,
            this.total, this.bx, this.by, this.bz}) buf.writeInt(v);
        buf.writeBoolean(this.planMirror).writeBoolean(this.planPreview).writeBoolean(this.blocked);
        for (String s : new String[] {this.planId, this.planValidation, this.builderId, this.builderName, this.faction, this.city, this.state,
            this.schematic, this.detail}) ByteBufUtils.writeUTF8String(buf, s);
        buf.writeInt(this.queue.size());
        for (String s : this.queue) ByteBufUtils.writeUTF8String(buf, s);
        buf.writeInt(this.builderInventory.size());
        for (ItemStack stack : this.builderInventory) ByteBufUtils.writeItemStack(buf, stack);
    }

    public static class Handler implements IMessageHandler<BuilderDepotSnapshotPacket, IMessage> {

        @Override
        public IMessage onMessage(BuilderDepotSnapshotPacket m, MessageContext ctx) {
            CLIENT.put(m.dimension + ":" + m.x + ":" + m.y + ":" + m.z, m);
            return null;
        }
    }
}
