/*
 * Decides who may use a builder depot and turns a build request into a queued job. accept checks
 * permission, rotation, coordinates, height and every column of the footprint, and stops at the
 * first failure. Only then does it store the schematic, record the job in BuilderJobData, append
 * the job id to the depot's queue and call advance. advance is where a queued job becomes active.
 * It pops the head of the queue, makes sure a builder entity exists, and hands the job over.
 * EntityFactionBuilder calls it again when a job completes, so a depot's queue drains one job at a
 * time.
 */
package com.quaveren.builder;

import com.quaveren.clowder.Clowder;
import com.quaveren.entity.EntityFactionBuilder;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicStoreData;
import com.quaveren.schematic.SchematicTransform;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class BuilderDepotService {

    /** An operator, anyone at a depot without a faction, or a member of the depot's faction. */
    public static boolean mayView(EntityPlayer player, TileEntityMachineBuilder depot) {
        Clowder c = Clowder.getClowderFromPlayer(player);
        // The operator test (permission level 2) comes first, so an operator passes at any depot.
        // An empty factionId opens the depot to everyone.
        return player.func_70003_b(2, "builder") || depot.factionId.isEmpty() || c != null && c.name.equals(depot.factionId);
    }

    /** As mayView, but a faction member must be an Officer or above. */
    public static boolean mayBuild(EntityPlayer player, TileEntityMachineBuilder depot) {
        Clowder c = Clowder.getClowderFromPlayer(player);
        // Officer or above means rank OFFICER (1) or LEADER (2); non-members get -1 from
        // getPermLevel, but the name test has already excluded them.
        return player.func_70003_b(2, "builder") || depot.factionId.isEmpty()
            || c != null && c.name.equals(depot.factionId) && c.getPermLevel(player) >= Clowder.OFFICER;
    }

    /**
     * Queues a job for the schematic at the depot and returns null, or returns why not.
     */
    public static String accept(EntityPlayer player, TileEntityMachineBuilder depot, Schematic schematic, int x, int y, int z, int rotation,
        boolean mirror) {
        World world = depot.func_145831_w();
        // Each check returns its message at once, and nothing is stored until all of them pass.
        if (!mayBuild(player, depot)) return "You may not build at this depot.";
        if (schematic == null) return "Schematic is missing.";
        // Only rotation values 0 to 3 are accepted.
        if (rotation < 0 || rotation > 3) return "Invalid rotation.";
        // The casts to long keep Math.abs(Integer.MIN_VALUE), which stays negative in int
        // arithmetic, from slipping under the bound.
        if (Math.abs((long) x) > 30000000L || Math.abs((long) z) > 30000000L) return "Invalid coordinates.";
        // Example: with a world height of 256 and a schematic 10 high, y may be at most 246. The
        // long sum avoids int overflow.
        if (y < 0 || (long) y + schematic.height > world.func_72800_K()) return "The schematic does not fit the world height.";
        // The footprint uses SchematicTransform's width and length for the chosen rotation. Every
        // column must pass mayChange with ownOnly false: unclaimed land and the depot faction's
        // own claims pass, while any other faction's chunk rejects the whole job.
        for (int dx = 0; dx < SchematicTransform.width(schematic, rotation); dx++)
            for (int dz = 0; dz < SchematicTransform.length(schematic, rotation); dz++)
                if (!BuilderTerritory.mayChange(world, x + dx, z + dz, depot.factionId, false))
                    return "Invalid territory at " + (x + dx) + ", " + y + ", " + (z + dz);
        BuilderJob job = new BuilderJob();
        // The job and its stored schematic get separate random ids, so queuing the same schematic
        // twice stores two copies that don't collide.
        job.jobId = UUID.randomUUID().toString();
        job.schematicId = UUID.randomUUID().toString();
        // The schematic is stored before the job is recorded, so the builder can load it by
        // schematicId.
        SchematicStoreData.get(world).store(job.schematicId, schematic);
        job.factionId = depot.factionId;
        job.originX = x;
        job.originY = y;
        job.originZ = z;
        job.rotation = rotation;
        job.mirror = mirror;
        BuilderJobData.get(world).add(job);
        // The queue keeps arrival order. advance may start this job at once if the depot is idle.
        depot.queue.add(job.jobId);
        advance(depot);
        return null;
    }

    /**
     * With no active job, makes the first queued one active and hands it to the depot's builder,
     * spawning the builder when none is loaded.
     */
    public static void advance(TileEntityMachineBuilder depot) {
        World world = depot.func_145831_w();
        BuilderJobData data = BuilderJobData.get(world);
        // Returns while a job is active or the queue is empty, so at most one job per depot runs
        // at a time.
        if (depot.getActiveJobId() != null || depot.queue.isEmpty()) return;
        // The id leaves the queue before the lookup, so an id with no job in BuilderJobData is
        // dropped and nothing starts.
        BuilderJob job = data.get(depot.queue.remove(0));
        if (job == null) return;
        EntityFactionBuilder builder = depot.getLoadedBuilder();
        // A new builder is placed beside the depot by recallToDepot, and its id is saved on the
        // depot.
        if (builder == null) {
            builder = new EntityFactionBuilder(world);
            builder.depotX = depot.field_145851_c;
            builder.depotY = depot.field_145848_d;
            builder.depotZ = depot.field_145849_e;
            builder.recallToDepot();
            world.func_72838_d(builder);
            depot.builderId = builder.builderId;
        }
        depot.setActiveJob(job.jobId);
        // LOAD_JOB makes the builder's next tick load the schematic and count its blocks before
        // any placing.
        job.state = BuilderState.LOAD_JOB;
        job.builderId = builder.builderId;
        builder.setJob(job.jobId);
        // Marks the job data dirty so the new state and builder id are saved.
        data.func_76185_a();
    }
}
