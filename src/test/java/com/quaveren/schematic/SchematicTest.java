/*
 * A palette naming no known block makes decode throw IllegalArgumentException.
 */
package com.quaveren.schematic;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SchematicTest {

    @Test(expected = IllegalArgumentException.class)
    public void aPaletteEntryOfNoKnownBlockIsRefused() {
        SchematicPayload.decode("XFS1\nX\n1 1 1 1\nminecraft:nothing 0\n0\n".getBytes(StandardCharsets.UTF_8));
    }
}
