package com.quaveren.builder;

/**
 * A job waits QUEUED at its depot, LOAD_JOB while its builder loads the schematic, then BUILDING
 * until COMPLETE. IDLE is what a depot without a job shows.
 */
public enum BuilderState {
    IDLE, QUEUED, LOAD_JOB, BUILDING, PAUSED, COMPLETE
}
