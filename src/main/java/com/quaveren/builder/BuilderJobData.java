/*
 * Keeps a world's builder jobs keyed by job id, as WorldSavedData registered under one fixed name
 * in the world's map storage. The static get(World) returns the instance already loaded, or
 * creates and registers an empty one.
 */
package com.quaveren.builder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

public class BuilderJobData extends WorldSavedData {
    private static final String NAME = "xf_builder_jobs";
    private final Map<String, BuilderJob> jobs = new HashMap<String, BuilderJob>();

    public BuilderJobData(String name) {
        super(name);
    }

    public static BuilderJobData get(World world) {
        BuilderJobData data = (BuilderJobData) world.field_72988_C.func_75742_a(BuilderJobData.class, NAME);
        // Registering the new instance means later calls in the same world return this same
        // object.
        if (data == null) world.field_72988_C.func_75745_a(NAME, data = new BuilderJobData(NAME));
        return data;
    }

    public BuilderJob get(String jobId) {
        return this.jobs.get(jobId);
    }

    public void add(BuilderJob job) {
        // A job whose id is already present replaces the older entry. Marking dirty schedules a
        // save.
        this.jobs.put(job.jobId, job);
        func_76185_a();
    }
}
