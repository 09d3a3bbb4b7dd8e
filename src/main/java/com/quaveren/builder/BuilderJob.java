package com.quaveren.builder;

/**
 * One build: a stored schematic placed at an origin, and how far its builder got.
 */
public class BuilderJob {
    public String jobId, schematicId, builderId, factionId, detail = "";
    public BuilderState state = BuilderState.QUEUED;
    public int originX, originY, originZ, rotation, progress, total, bx, by, bz;
    public boolean mirror, blocked;
}
