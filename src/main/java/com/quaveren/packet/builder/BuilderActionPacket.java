/*
 * Carries one client command for a builder depot to the server: pause, resume, cancel, recall,
 * start, queue edits or opening the depot GUI. The Handler first checks that the player is in the
 * packet's dimension, that the block is loaded and holds a TileEntityMachineBuilder, that
 * BuilderDepotService.mayBuild allows the player, and that the player is within 8 blocks of the
 * depot or of its loaded builder entity. Only then does it change the active BuilderJob, the
 * builder entity or the machine's queue. Every change to a job is followed by func_76185_a on the
 * BuilderJobData. Any accepted command is answered with a BuilderDepotSnapshotPacket for the
 * machine.
 */
package com.quaveren.packet.builder;

import com.quaveren.builder.BuilderDepotService;
import com.quaveren.builder.BuilderJob;
import com.quaveren.builder.BuilderJobData;
import com.quaveren.builder.BuilderPlan;
import com.quaveren.builder.BuilderState;
import com.quaveren.builder.BuilderTerritory;
import com.quaveren.entity.EntityFactionBuilder;
import com.quaveren.main.MainRegistry;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicLibrary;
import com.quaveren.schematic.SchematicStoreData;
import com.quaveren.schematic.SchematicTransform;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.internal.FMLNetworkHandler;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;

public class BuilderActionPacket implements IMessage {

    /**
     * Action codes travel as one byte; a value matching none of them passes the distance checks
     * and gets only a snapshot reply.
     */
    public static final int PAUSE = 0, RESUME = 1, CANCEL = 2, RECALL = 3, START = 4, REMOVE = 5, UP = 6, DOWN = 7, OPEN_DEPOT = 8;

    /**
     * a carries the queue index for REMOVE, UP and DOWN; both short constructors leave every field
     * after action at its default.
     */
    public int dimension, x, y, z, action, a, b, c, rotation;
    public boolean mirror;
    public String schematic = "";

    public BuilderActionPacket() {
    }

    public BuilderActionPacket(int dimension, int x, int y, int z, int action) {

        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
        this.action = action;
    }

    /**
     * Takes the dimension id and block coordinates from the machine's own world and position.
     */
    public BuilderActionPacket(TileEntityMachineBuilder machine, int action) {

        this(machine.func_145831_w().field_73011_w.field_76574_g, machine.field_145851_c, machine.field_145848_d, machine.field_145849_e,
            action);
    }

    /**
     * Must read in exactly the order and widths toBytes writes; action and rotation are single
     * signed bytes, so a value of 200 written comes back as -56.
     */
    public void fromBytes(ByteBuf buf) {

        this.dimension = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.action = buf.readByte();
        this.a = buf.readInt();
        this.b = buf.readInt();
        this.c = buf.readInt();
        this.rotation = buf.readByte();
        this.mirror = buf.readBoolean();
        this.schematic = ByteBufUtils.readUTF8String(buf);
    }

    public void toBytes(ByteBuf buf) {

        buf.writeInt(this.dimension);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
        buf.writeByte(this.action);
        buf.writeInt(this.a);
        buf.writeInt(this.b);
        buf.writeInt(this.c);
        buf.writeByte(this.rotation);
        buf.writeBoolean(this.mirror);
        ByteBufUtils.writeUTF8String(buf, this.schematic);
    }

    public static class Handler implements IMessageHandler<BuilderActionPacket, IMessage> {

        @Override
        public IMessage onMessage(BuilderActionPacket m, MessageContext ctx) {

            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // A packet for a dimension other than the player's current one is dropped, so the
            // coordinates are only looked up in the player's own world, and only in a loaded chunk.
            if (player == null || player.field_71093_bK != m.dimension || !player.field_70170_p.func_72899_e(m.x, m.y, m.z)) return null;

            TileEntity te = player.field_70170_p.func_147438_o(m.x, m.y, m.z);
            if (!(te instanceof TileEntityMachineBuilder)) return null;

            TileEntityMachineBuilder machine = (TileEntityMachineBuilder) te;
            // Permission is checked before the job lookup and distance tests, so a player without
            // build rights gets no reply at all.
            if (!BuilderDepotService.mayBuild(player, machine)) return null;

            BuilderJobData data = BuilderJobData.get(player.field_70170_p);
            // job is null when there is no job data or no active job; PAUSE, RESUME and CANCEL
            // then change nothing but still get a snapshot.
            BuilderJob job = data == null ? null : data.get(machine.getActiveJobId());
            EntityFactionBuilder entity = machine.getLoadedBuilder();
            // Both tests compare squared distances against 64, i.e. 8 blocks; a player 6 blocks
            // across and 5 up from the block centre gives 36 + 25 = 61 and passes.
            boolean nearDepot = player.func_70092_e(m.x + 0.5, m.y + 0.5, m.z + 0.5) <= 64.0D;
            boolean nearBuilder = entity != null && player.func_70068_e(entity) <= 64.0D;

            // Being near only the builder entity is enough for PAUSE, RESUME, CANCEL and RECALL,
            // but not for the queue and depot actions below.
            if (!nearDepot && !nearBuilder) return null;
            // queue and depot actions are only allowed close to the depot itself
            if ((m.action == START || m.action == REMOVE || m.action == UP || m.action == DOWN || m.action == OPEN_DEPOT) && !nearDepot)
                return null;

            if (m.action == OPEN_DEPOT) {
                FMLNetworkHandler.openGui(player, MainRegistry.instance, 14, player.field_70170_p, m.x, m.y, m.z);
            } else
                if (m.action == PAUSE && job != null) {
                    job.state = BuilderState.PAUSED;
                    if (entity != null) entity.pauseWork();
                    data.func_76185_a();
                } else if (m.action == RESUME && job != null) {
                    Schematic sc = SchematicStoreData.get(player.field_70170_p)
                        .getSchematic(job.schematicId);
                    // Resume reads the schematic from the world's SchematicStoreData and reruns
                    // the territory check; on failure the player gets the message in chat and the
                    // job stays as it was.
                    String error = sc == null ? "Schematic is missing." : validate(job, sc, player);
                    if (error != null) player.func_145747_a(new ChatComponentText(error));
                    else {
                        job.state = BuilderState.LOAD_JOB;
                        if (entity != null) {
                            // The entity is given the job id before resumeWork so it resumes on
                            // this job.
                            entity.setJob(job.jobId);
                            entity.resumeWork();
                        }
                        data.func_76185_a();
                    }
                } else if (m.action == CANCEL && job != null) {
                    // Cancel detaches the job from both the builder and the machine but leaves the
                    // record in the job data as PAUSED; advance runs only after the active job is
                    // cleared.
                    job.state = BuilderState.PAUSED;
                    job.builderId = null;
                    if (entity != null) entity.clearJob();
                    machine.setActiveJob(null);
                    data.func_76185_a();
                    BuilderDepotService.advance(machine);
                } else if (m.action == RECALL) {
                    if (entity != null) entity.recallToDepot();
                } else if (m.action == START) {
                    // START uses the plan already stored on the machine, not the packet's fields,
                    // and resolves the schematic from SchematicLibrary; accept returns an error
                    // text or null.
                    BuilderPlan plan = machine.getPlan();
                    Schematic sc = SchematicLibrary.get()
                        .resolve(plan.schematicId);
                    String error = BuilderDepotService.accept(
                        player,
                        machine,
                        sc,
                        plan.originX,
                        plan.originY,
                        plan.originZ,
                        plan.rotation,
                        plan.mirrored);
                    if (error != null) player.func_145747_a(new ChatComponentText(error));
                } else if (m.action == REMOVE) {
                    // The index comes straight from the packet; UP passes an offset of -1 and DOWN
                    // +1 to moveQueuedJob.
                    machine.removeQueuedJob(m.a);
                } else if (m.action == UP) {
                    machine.moveQueuedJob(m.a, -1);
                } else if (m.action == DOWN) {
                    machine.moveQueuedJob(m.a, 1);
                }

            // The early returns above send nothing, while this reply goes back to the sender,
            // including when the chosen branch changed nothing.
            return BuilderDepotSnapshotPacket.create(machine);
        }

        /**
         * Walks every column of the footprint for the job's rotation and returns a message for the
         * first column mayChange refuses, or null when all pass; a width of 3 and length of 2
         * checks six columns, dx 0 to 2 by dz 0 to 1. Only X and Z vary, so the reported Y is
         * always originY.
         */
        private String validate(BuilderJob job, Schematic schematic, EntityPlayerMP player) {

            for (int dx = 0; dx < SchematicTransform.width(schematic, job.rotation); dx++)
                for (int dz = 0; dz < SchematicTransform.length(schematic, job.rotation); dz++)
                    if (!BuilderTerritory.mayChange(
                        player.field_70170_p,
                        job.originX + dx,
                        job.originZ + dz,
                        job.factionId,
                        false)) {
                        return "Invalid territory at " + (job.originX + dx) + ", " + job.originY + ", " + (job.originZ + dz);
                    }

            return null;
        }
    }
}
