/*
 * Tests the /xc earth admin command through the launcher: pregeneration, source verification, map
 * packs, world status checks and the world-type customize screen. Earth sources and map packs live
 * under a xenofactions folder in the working directory, not the temporary folder, so each test
 * deletes it and @After deletes it again. The source helper writes a small 40 x 24 height raster
 * with a manifest of its SHA-256. The pregeneration test holds the pregenerator's class lock to
 * freeze the worker while it checks status text, then lets the job finish. Finally it reopens the
 * finished save as an xfearth world.
 */
package com.quaveren.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaveren.world.earth.pregen.XFEarthPregenerator;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EarthCommandTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Relative paths, so these resolve against the working directory that removeMapsAndSources
     * cleans up.
     */
    private static final File SOURCE = new File("xenofactions/earthsources/earth2000"), MAPS = new File("xenofactions/earthmaps");

    private static String all(String args) {
        // Joins every output line and strips the chat prefix so multi-line replies compare as one
        // string.
        return String.join("\n", Main.run("/xc earth " + args)).replace("[chat] ", "");
    }

    private static String x(String args) {
        String out = all(args);
        // Keeps only the last output line; with a single line, lastIndexOf returns -1 and the
        // whole string is kept.
        return out.substring(out.lastIndexOf('\n') + 1);
    }

    private void start() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children go first because File.delete does not remove a non-empty directory; listFiles
        // returns null for plain or missing files, which ends the recursion.
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    @After
    public void removeMapsAndSources() {
        delete(new File("xenofactions"));
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        // Single quotes become double quotes so JSON can be written inside Java strings.
        Files.write(file.toPath(), text.replace('\'', '"').getBytes("UTF-8"));
    }

    private static String sha(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Two hex digits per byte give a 64-character lowercase digest.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** A 40 x 24 raster, height 40 + the pixel's x, and its manifest. */
    private static void source() throws Exception {
        SOURCE.mkdirs();
        BufferedImage image = new BufferedImage(40, 24, BufferedImage.TYPE_BYTE_GRAY);
        // Each column x holds height 40 + x, so heights run from 40 to 79.
        for (int x = 0; x < 40; x++) for (int z = 0; z < 24; z++) image.getRaster().setSample(x, z, 0, 40 + x);
        File png = new File(SOURCE, "height.png");
        ImageIO.write(image, "png", png);
        write(new File(SOURCE, "xenoearth-source.json"), "{'profile':'earth2000','width':40,'height':24,'seaLevel':50,'scale':2000,'raster':'height.png','files':{'height.png':'" + sha(png) + "'}}");
    }

    @Test
    public void pregenerationRunsPausesCancelsResumesAndTheWorldAdoptsIt() throws Exception {
        delete(new File("xenofactions"));
        source();
        // Pregeneration writes into the staging folder and the finished world ends up in target.
        File dir = tmp.newFolder(), staging = new File(dir, "saves/earth2000.xfearth-generating"), target = new File(dir, "saves/earth2000");
        Main.start("--gameDir", dir.getPath());
        Main.run("op 3");
        // A level-3 operator is refused even for status.
        assertEquals("Only a level-4 server operator may control Earth raster sources or pregeneration", x("pregen status"));
        Main.run("op 4");
        // The worker needs this lock for each chunk.
        synchronized (XFEarthPregenerator.class) {
            assertTrue(x("pregen start earth2000").startsWith("Earth pregeneration started in "));
            // With the lock held no chunk completes. The 40 x 24 raster spans chunks -2..1 by
            // -1..0, which is 8 chunks, and those fall in regions -1..0 by -1..0, which is 4
            // regions.
            assertEquals("Earth pregenerator: earth2000 running: 0/8 chunks, 0/4 regions", x("pregen status"));
            assertEquals("Earth pregeneration will pause at a safe chunk boundary", x("pregen pause"));
            // A named resume is refused while a paused job still counts as active.
            assertEquals("Cannot start Earth pregeneration: another Earth pregeneration is active", x("pregen resume earth2000"));
        }
        assertEquals("Earth pregenerator: earth2000 paused: 0/8 chunks, 0/4 regions", x("pregen status"));
        // Pulls the startTime digits out of the staging state file so they can be compared after
        // the restart.
        String started = read(new File(staging, "xfearth-pregen-state.json")).replaceAll("(?s).*\"startTime\": (\\d+).*", "$1");
        synchronized (XFEarthPregenerator.class) {
            assertEquals("Earth pregeneration resumed", x("pregen resume"));
            assertTrue(x("pregen cancel").startsWith("Earth pregeneration cancelled"));
        }
        // After the cancel, nothing is active, so a second cancel reports that.
        assertEquals("No active Earth pregeneration", x("pregen cancel"));
        // Without a source name and nothing active, resume starts again from the saved state.
        assertTrue(x("pregen resume").startsWith("Earth pregeneration started"));
        // Polls for up to 500 x 20 ms, about ten seconds, until no job is current.
        for (int i = 0; i < 500 && XFEarthPregenerator.current() != null; i++) Thread.sleep(20);
        assertFalse(staging.exists());
        String done = read(new File(target, "xfearth-pregen-state.json"));
        // The restarted run keeps the startTime saved by the first run.
        assertTrue(done, done.contains("\"completedChunks\": 8") && done.contains("\"complete\"") && done.contains("r.0.0") && done.contains("\"startTime\": " + started));
        assertTrue(new File(target, "region/r.0.0.mca").isFile());
        // Block -20,-12 is the raster's first pixel (height 40).
        assertTrue(read(new File(target, "region/r.-1.-1.mca")).contains("\n12 4: minecraft:bedrock*1 minecraft:stone*40 minecraft:water*10 minecraft:air*205\n"));
        // Start is refused once the target save exists.
        assertEquals("Cannot start Earth pregeneration: " + target.getPath() + " already exists", x("pregen start earth2000"));
        // An unknown subcommand gets the usage text.
        assertTrue(x("pregen stop").startsWith("Usage: /xc earth status"));

        // Reopens the finished save with the xfearth type, and level 3 is enough for status and
        // check.
        Main.start("--gameDir", dir.getPath(), "--world", "saves/earth2000", "--type", "xfearth");
        Main.run("op 3");
        assertEquals("Earth world type registered: true\nCurrent overworld terrain type: xfearth\nProfile path: " + new File(target, "xfearth-profile.json").getPath()
                + "\nProfile name: earth2000\nEffective scale: 2000\nBlock bounds: -20,-12 to 19,11\nChunk bounds: -2,-1 to 1,0\nSea level: 50\nMissing chunk policy: ocean"
                + "\nBoundary mode: barrier\nCorrectly adopted: true", all("status"));
        assertEquals("Inside profile bounds: true\nRegion file exists: true (this does not prove that the specific chunk exists)", all("check -2 -1"));
        // -33 lies outside the block bounds -20..19.
        assertTrue(all("check -33 0").startsWith("Inside profile bounds: false\nRegion file exists: false"));
        assertEquals("'x' is not a valid number", x("check x 0"));
    }

    @Test
    public void sourceVerificationNeedsManifestAndUnchangedFiles() throws Exception {
        delete(new File("xenofactions"));
        start();
        Main.run("op 4");
        assertEquals("Manifest present: false", x("source status"));
        assertEquals("Source verification failed: no xenoearth-source.json in " + SOURCE.getPath(), x("source verify earth2000"));
        source();
        // Success reports the raster size and the SHA-256 of the manifest itself.
        assertEquals("Verified earth2000 external source: 40x24, SHA-256 manifest " + sha(new File(SOURCE, "xenoearth-source.json")), x("source verify earth2000"));
        // Overwriting the raster makes its hash disagree with the manifest entry.
        write(new File(SOURCE, "height.png"), "changed");
        assertEquals("Source verification failed: SHA-256 mismatch for height.png", x("source verify earth2000"));
    }

    @Test
    public void packsListTheirModsAndVerifyTheirArchives() throws Exception {
        delete(new File("xenofactions"));
        File a = new File(MAPS, "a.xfmap"), b = new File(MAPS, "b.xfmap");
        write(a, "a");
        write(b, "b");
        // Pack a records its archive's real hash; pack b needs othermod and records a hash of 00
        // that cannot match.
        write(new File(MAPS, "a.json"), "{'manifest':{'id':'earth-a','version':'1','requiredMods':['xenofactions']},'source':{'provider':'local','archive':'a.xfmap'},'archiveSha256':'" + sha(a) + "'}");
        write(new File(MAPS, "b.json"), "{'manifest':{'id':'earth-b','version':'2','requiredMods':['othermod']},'source':{'provider':'remote','archive':'b.xfmap'},'archiveSha256':'00'}");
        start();
        Main.run("op 3");
        // One line per pack: id, version, provider and mod status.
        assertEquals("Available Earth map packs: 2\nearth-a 1 [local] compatible\nearth-b 2 [remote] missing mods [othermod]", all("packs"));
        // Tab completion of the third verify argument offers earth-b.
        assertEquals(Arrays.asList("earth-b"), new CommandClowderAdmin().func_71516_a(Main.player, new String[] {"earth", "verify", "earth-b"}));
        assertEquals("Verified earth-a archive SHA-256 " + sha(a), x("verify earth-a"));
        assertEquals("Verification failed: SHA-256 of b.xfmap is " + sha(b) + ", expected 00", x("verify earth-b"));
        a.delete();
        // A missing archive is reported with a ./ prefix on its path.
        assertEquals("Verification failed: archive ./" + a + " is missing", x("verify earth-a"));
        assertEquals("Unknown or unavailable Earth pack: earth-c", x("verify earth-c"));
    }

    @Test
    public void customizeScreenWritesChosenVariantOrKeepsOptions() throws Exception {
        start();
        // The expected generator options after choosing the populated 1:16000 variant.
        String shot = "shot " + tmp.newFile("s.png"), options = "[text] Generator options: xfearth:xf-earth-16k-populated";
        Main.run("createworld");
        // Cycles the world type to Xenofactions Earth before the customize button is used.
        Main.run("click 100 105");
        assertTrue(Main.run(shot).contains("[text] World Type: Xenofactions Earth"));
        assertEquals("[[screen] GuiXFEarthCustomize]", Main.run("click 300 105").toString());
        Main.run("click 100 74");
        // The marker > sits on the populated entry, and the clean entry has none.
        assertTrue(Main.run(shot).containsAll(Arrays.asList("[text] > Earth 1:16000 — Populated", "[text] Earth 1:16000 — Clean")));
        assertEquals("[[screen] GuiCreateWorld]", Main.run("click 100 215").toString());
        assertTrue(Main.run(shot).contains(options));
        // External with Select, then Clean with Cancel.
        for (String clicks : new String[] {"300 105", "100 98", "100 215", "300 105", "100 50", "300 215"}) Main.run("click " + clicks);
        // Neither the External choice with Select nor the Clean choice with Cancel changed the
        // stored options.
        assertTrue(Main.run(shot).contains(options));
    }
}
