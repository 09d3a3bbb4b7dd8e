/*
 * Drives a headless client through scripted lines (placing blocks, clicking screen coordinates,
 * typing, filling depot slots, ticking) and asserts on the printed output and on the depot's
 * state. Each test starts the game in a fresh temporary directory and plans a schematic on the
 * builder depot screen, then checks the blocks placed, the queue order, the hand-over between
 * jobs, material handling and faction permissions.
 */
package com.quaveren.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BuilderDepotTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs each line in order and joins every printed line with a newline, so expected texts can
     * span lines, as the queue checks do.
     */
    private static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) for (String printed : Main.run(line)) out.append(printed).append('\n');
        return out.toString();
    }

    private static void has(String out, String... texts) {
        // The failure message carries the whole output, to show what was printed instead.
        for (String text : texts) assertTrue(text + " in\n" + out, out.contains(text));
    }

    private static TileEntityMachineBuilder depot(int x, int y, int z) {
        // Reads the depot's tile entity straight from the world, so tests can check fields the
        // screen does not show.
        return (TileEntityMachineBuilder) Main.world.func_147438_o(x, y, z);
    }

    @Test
    public void aPlannedSchematicIsBuiltRotatedAndMirroredFromDepotMaterials() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        run("place machine_builder 2 64 2", "use 2 64 2", "tick 2");
        has(run("click 166 24", "click 109 67", "tick", "shot s.png"), "Cobble Hut (3x2x2)", "Stone Well (3x1x3)");
        // Origin 4, 64, 4 is the depot at 2, 64, 2 plus the default offset of 2 in x and z.
        has(run("click 213 40", "tick 3", "shot s.png"), "[screen] GUIMachineBuilder", "Cobble Hut", "Size: 3x2x2", "Origin: 4, 64, 4");
        // Typing 255 as the origin y puts the top of the 2-high hut above the world height.
        has(run("click 290 134", "key BACK", "key BACK", "type 255", "click 233 207", "shot s.png"), "Validation: does not fit the world height");
        // Depot position, x -1 +1, y +1, rotate, mirror, validate, preview.
        run("click 320 67", "click 347 112", "click 375 112", "click 375 134", "click 295 181", "click 360 181", "click 233 207", "click 73 207");
        // Resetting to the depot position brings y back to 64 before the +1, and x -1 then +1
        // cancel out, giving 4, 65, 4.
        has(run("tick 20", "shot s.png"), "Rotation: 90", "Mirrored: yes", "Origin: 4, 65, 4", "Validation: valid", "Preview shown.");
        assertNotNull(depot(2, 64, 2).preview);
        run("click 153 207");
        assertNull(depot(2, 64, 2).preview);
        run("click 330 207", "tick 3", "click 78 24", "slot 1 cobblestone 3", "slot 2 log 1");
        // Three cobblestone and one log are placed out of six blocks, and the fourth cobblestone
        // is the one still awaited.
        has(run("tick 20", "shot s.png"), "Builder: Faction Builder", "State: Building", "Progress: 4/6 (66%)",
            "Waiting for minecraft:cobblestone at 4, 65, 4");
        has(run("slot 3 cobblestone 2", "click 254 24", "shot s.png"), "depot 2, carried 0, missing 2", "missing 1");
        // The brick is the last material. In the checks below, schematic column (0, 0) lands at
        // offset (1, 2), so at 5, 65, 6, with the brick one layer up at 5, 66, 6.
        run("slot 4 brick_block 1", "tick 20", "click 78 24", "tick 20");
        // Mirrored in x, then a quarter turn: schematic (x, z) stands at origin + (1 - z, 2 - x).
        assertEquals(Arrays.asList("[block] 5 65 6: minecraft:cobblestone 0", "[block] 5 65 5: minecraft:cobblestone 0",
            "[block] 5 65 4: minecraft:log 0", "[block] 4 65 6: minecraft:cobblestone 0", "[block] 4 65 4: minecraft:cobblestone 0",
            "[block] 4 65 5: minecraft:air 0", "[block] 5 66 6: minecraft:brick_block 0"),
            Arrays.asList(run("block 5 65 6", "block 5 65 5", "block 5 65 4", "block 4 65 6", "block 4 65 4", "block 4 65 5", "block 5 66 6").split("\n")));
        // A finished job leaves the depot idle with an empty progress count.
        has(run("shot s.png"), "State: Idle", "Progress: 0/0");
        // The well holds water, which the builder lists as unsupported, and it needs 8 stonebrick
        // that the depot lacks.
        has(run("click 166 24", "click 109 67", "click 213 62", "tick 3", "click 254 24", "shot s.png"), "Unsupported blocks:",
            "minecraft:water:0 x1, first at 1,", "minecraft:stonebrick: need 8");
    }

    @Test
    public void anImportedSchematicPickedAfterALibraryOneUploadsAndIsBuilt() throws Exception {
        java.io.File dir = tmp.newFolder();
        new java.io.File(dir, "schematics").mkdirs();
        // A 1x3x1 cobblestone tower is written in the import format before the game starts, so it
        // is listed beside the built-in schematics.
        Files.write(new java.io.File(dir, "schematics/tower.xfs").toPath(), "XFS1\nTiny Tower\n1 3 1 1\nminecraft:cobblestone 0\n0\n0\n0\n".getBytes());
        Main.start("--gameDir", dir.getPath());
        run("place machine_builder 2 64 2", "use 2 64 2", "tick 2", "click 166 24", "click 109 67", "tick", "click 213 40", "tick 3");
        // The marker shows the hut still selected from the earlier pick.
        has(run("click 109 67", "shot s.png"), "> Cobble Hut", "Tiny Tower (1x3x1), imported");
        run("click 213 84", "tick 5", "click 233 207", "click 330 207", "tick 3", "slot 1 cobblestone 3", "tick 20");
        // The tower's top block at 4, 66, 4 is three layers up from the origin at y 64.
        assertEquals("[block] 4 66 4: minecraft:cobblestone 0\n[block] 5 64 5: minecraft:air 0\n", run("block 4 66 4", "block 5 64 5"));
    }

    @Test
    public void theQueueTabMovesJobsUpAndDownAndRemovesThem() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        // The depot is empty, so the first hut stays active; a hut at x 3, a well at x 3 and one at x 2 queue behind it.
        String[] start = {"click 233 207", "click 330 207", "tick 3"}, left = {"click 335 103"}, well = {"click 109 67", "click 213 62", "tick 3"};
        run("place machine_builder 2 64 2", "use 2 64 2", "tick 2", "click 166 24", "click 109 67", "tick", "click 213 40", "tick 3");
        // Start the hut, shift x left, start again, switch to the well, start, shift left, start.
        for (String[] lines : new String[][] {start, left, start, well, start, left, start}) run(lines);
        has(run("click 342 24", "tick", "shot s.png"), "1. Cobble Hut (3, 64, 4)\n[text] 2. Stone Well (3, 64, 4)\n[text] 3. Stone Well (2, 64, 4)");
        // Up on the second row, Down on the second row, then Remove on the first.
        has(run("click 274 121", "tick", "shot s.png"), "1. Stone Well (3, 64, 4)\n[text] 2. Cobble Hut (3, 64, 4)\n[text] 3. Stone Well");
        has(run("click 320 121", "tick", "shot s.png"), "1. Stone Well (3, 64, 4)\n[text] 2. Stone Well (2, 64, 4)\n[text] 3. Cobble Hut");
        has(run("click 366 99", "tick", "shot s.png"), "1. Stone Well (2, 64, 4)\n[text] 2. Cobble Hut (3, 64, 4)\n[text] Build");
    }

    @Test
    public void aJobCancelledWhilePausedHandsOverToTheNextJobWhichBuilds() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        run("place machine_builder 2 64 2", "use 2 64 2", "tick 2", "click 166 24", "click 109 67", "tick", "click 213 40", "tick 3", "click 233 207",
            "click 330 207", "tick 3", "click 109 67", "click 213 62", "tick 3", "click 233 207", "click 330 207", "tick 3", "click 78 24", "tick 20");
        // Pause, then Cancel job: the queued well takes over.
        has(run("click 150 197", "tick 20", "click 300 197", "tick 20", "shot s.png"), "Schematic: Stone Well", "Waiting for minecraft:stonebrick at 4, 64, 4");
        // Eight stonebrick is the amount the well reported as needed in the first test.
        run("slot 1 stonebrick 8", "tick 20");
        assertEquals("[block] 4 64 4: minecraft:stonebrick 0\n", run("block 4 64 4"));
    }

    @Test
    public void aDepotFullOfOneMaterialStillLetsTheBuilderCarryTheOthers() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        run("place machine_builder 2 64 2", "use 2 64 2", "tick 2");
        // Ten full stacks of cobblestone fill most of slots 1 to 27 with one material.
        for (int slot = 1; slot <= 10; slot++) run("slot " + slot + " cobblestone 64");
        run("slot 11 log 1", "slot 12 brick_block 1", "click 166 24", "click 109 67", "tick", "click 213 40", "tick 3", "click 233 207", "click 330 207", "tick 40");
        // Log at 6, 64, 4 and brick at 4, 65, 4 are the unrotated hut's positions for those two
        // materials, placed although cobblestone fills most of the depot.
        assertEquals("[block] 6 64 4: minecraft:log 0\n[block] 4 65 4: minecraft:brick_block 0\n", run("block 6 64 4", "block 4 65 4"));
    }

    @Test
    public void anotherFactionIsRefusedAMemberBelowOfficerMayOnlyViewAndAClaimBlocksTheBuilder() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        run("clowder Red leader", "place machine_builder 3 64 -2", "clowder Blue leader");
        // Red's leader placed the depot, so the depot is Red's.
        TileEntityMachineBuilder depot = depot(3, 64, -2);
        String[] tryToBuild = {"use 3 64 -2", "tick 20", "click 166 24", "click 109 67", "click 213 40", "tick 3", "click 233 207", "click 330 207",
            "tick 20", "click 78 24", "shot s.png", "key ESCAPE"};
        // Another faction's player gets no screen and no container, so his slot line can't reach the depot.
        String out = run("use 3 64 -2", "tick 20", "slot 1 cobblestone 5");
        assertFalse(out, out.contains("[screen]"));
        // Slot 1 stays empty because the slot line had no open container to go through.
        assertNull(depot.func_70301_a(1));

        run("clowder Red member");
        has(run(tryToBuild), "Faction: Red", "State: Idle");
        // A member may view but not plan: the schematic id stays empty and no job starts.
        assertEquals("", depot.getPlan().schematicId);
        assertNull(depot.getActiveJobId());

        run("clowder Blue leader", "op 2");
        // A Blue player at operator level 2 can build on Red's depot.
        has(run(tryToBuild), "Faction: Red", "State: Building");
        run("op 0", "clowder Red officer");
        run(tryToBuild);
        // The Red officer's job queues behind the one the operator started.
        assertEquals(1, depot.queue.size());

        // Blue claims the chunk of the hut at 5 64 0: the builder stops there, and a resume after a pause is refused.
        has(run("claim Blue 6 1", "use 3 64 -2", "tick 20", "shot s.png"), "Another faction's territory at 5, 64, 0");
        // Resuming after a pause checks the territory again and is refused in chat.
        has(run("click 150 197", "tick 20", "click 220 197", "tick"), "[chat] Invalid territory at 5, 64, 0");
    }
}
