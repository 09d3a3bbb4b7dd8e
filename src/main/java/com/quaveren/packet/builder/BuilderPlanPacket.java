/*
 * Sends an edit of a depot's build plan from the client: the schematic source and id, origin,
 * rotation, mirror and preview flags, or a request to clear the plan. The Handler requires the
 * player to be in the packet's dimension within 8 blocks of the depot block itself (the builder
 * entity does not count here) and to pass BuilderDepotService.mayBuild. It then writes into the
 * BuilderPlan held by the machine and calls planChanged. Most outcomes reply with a fresh
 * snapshot, but range failures and rejected requests send nothing.
 */
package com.quaveren.packet.builder;

import com.quaveren.builder.BuilderDepotService;
import com.quaveren.builder.BuilderPlan;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicLibrary;
import com.quaveren.schematic.SchematicStoreData;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

public class BuilderPlanPacket implements IMessage {

    public int dimension, x, y, z, originX, originY, originZ, rotation;
    /**
     * No constructor sets clear, so it is only true when assigned directly after construction.
     */
    public boolean mirrored, preview, clear;
    public String source = "", schematicId = "";

    public BuilderPlanPacket() {
    }

    public BuilderPlanPacket(TileEntityMachineBuilder machine, String source, String id, int originXIn, int originYIn, int originZIn,
        int rotationIn, boolean mirrorIn, boolean previewIn) {

        this.dimension = machine.func_145831_w().field_73011_w.field_76574_g;
        this.x = machine.field_145851_c;
        this.y = machine.field_145848_d;
        this.z = machine.field_145849_e;
        this.source = source;
        this.schematicId = id;
        this.originX = originXIn;
        this.originY = originYIn;
        this.originZ = originZIn;
        this.rotation = rotationIn;
        this.mirrored = mirrorIn;
        this.preview = previewIn;
    }

    /**
     * Order and widths must mirror toBytes; rotation is one signed byte, and the handler later
     * rejects anything outside 0 to 3.
     */
    public void fromBytes(ByteBuf buf) {

        this.dimension = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.originX = buf.readInt();
        this.originY = buf.readInt();
        this.originZ = buf.readInt();
        this.rotation = buf.readByte();
        this.mirrored = buf.readBoolean();
        this.preview = buf.readBoolean();
        this.clear = buf.readBoolean();
        this.source = ByteBufUtils.readUTF8String(buf);
        this.schematicId = ByteBufUtils.readUTF8String(buf);
    }

    public void toBytes(ByteBuf buf) {

        buf.writeInt(this.dimension);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
        buf.writeInt(this.originX);
        buf.writeInt(this.originY);
        buf.writeInt(this.originZ);
        buf.writeByte(this.rotation);
        buf.writeBoolean(this.mirrored);
        buf.writeBoolean(this.preview);
        buf.writeBoolean(this.clear);
        ByteBufUtils.writeUTF8String(buf, this.source);
        ByteBufUtils.writeUTF8String(buf, this.schematicId);
    }

    public static class Handler implements IMessageHandler<BuilderPlanPacket, IMessage> {

        @Override
        public IMessage onMessage(BuilderPlanPacket m, MessageContext ctx) {

            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            if (player == null || player.field_71093_bK != m.dimension || player.func_70092_e(m.x + 0.5, m.y + 0.5, m.z + 0.5) > 64.0D)
                return null;

            TileEntity te = player.field_70170_p.func_147438_o(m.x, m.y, m.z);
            if (!(te instanceof TileEntityMachineBuilder)) return null;

            TileEntityMachineBuilder machine = (TileEntityMachineBuilder) te;
            if (!BuilderDepotService.mayBuild(player, machine)) return null;

            BuilderPlan plan = machine.getPlan();

            // A clear request wins over every other field and skips the range checks; the plan is
            // reset with the no_schematic key.
            if (m.clear) {
                plan.clear("gui.builder.validation.no_schematic");
                machine.planChanged();
                return BuilderDepotSnapshotPacket.create(machine);
            }

            // The long casts matter: Math.abs on an int Integer.MIN_VALUE stays negative and would
            // pass, while as a long it becomes 2147483648 and is rejected. Failing packets are
            // dropped with no reply and the plan is untouched.
            if (m.rotation < 0 || m.rotation > 3 || Math.abs((long) m.originX) > 30000000L || Math.abs((long) m.originZ) > 30000000L)
                return null;

            Schematic s = null;
            // "native" looks in SchematicLibrary and "stored" in this world's SchematicStoreData;
            // any other source leaves s null and falls into the missing branch.
            if ("native".equals(m.source)) s = SchematicLibrary.get()
                .resolve(m.schematicId);
            else if ("stored".equals(m.source)) {
                SchematicStoreData store = SchematicStoreData.get(player.field_70170_p);
                s = store == null ? null : store.getSchematic(m.schematicId);
            }

            // Unlike the range failures, an unknown schematic does wipe the plan, marked with the
            // schematic_missing key.
            if (s == null) {
                plan.clear("gui.builder.validation.schematic_missing");
                machine.planChanged();
                return BuilderDepotSnapshotPacket.create(machine);
            }

            // The sum is done in long so a huge originY cannot overflow; with a limit of 256,
            // originY 250 and height 10 give 260 and are refused, but the player still gets a
            // snapshot and the plan is not changed.
            if (m.originY < 0 || (long) m.originY + s.height > player.field_70170_p.func_72800_K())
                return BuilderDepotSnapshotPacket.create(machine);

            // All plan fields are written together only after every check has passed, so a
            // rejected request never leaves a half-updated plan.
            plan.source = m.source;
            plan.schematicId = m.schematicId;
            plan.displayName = s.name;
            plan.initialized = true;
            plan.originX = m.originX;
            plan.originY = m.originY;
            plan.originZ = m.originZ;
            plan.rotation = m.rotation;
            plan.mirrored = m.mirrored;
            plan.preview = m.preview;
            // Resetting the key to not_run means no earlier validation result is shown for the new
            // placement.
            plan.validationKey = "gui.builder.validation.not_run";
            machine.planChanged();

            return BuilderDepotSnapshotPacket.create(machine);
        }
    }
}
