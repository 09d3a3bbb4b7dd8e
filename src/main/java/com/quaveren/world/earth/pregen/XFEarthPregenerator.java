/*
 * Turns a verified raster source into a new world directory. start checks that no run is active
 * and that the target is free, verifies the source, builds the chunk list and the state, then
 * launches the worker. The static current field holds the one active run, and status, pause,
 * resume and cancel act on it from other threads. A staging directory left behind with a state
 * file of the same manifest hash is picked up by the next start, which continues at
 * completedChunks.
 */
package com.quaveren.world.earth.pregen;

import com.quaveren.main.MainRegistry;
import com.quaveren.world.earth.XFEarthBounds;
import com.quaveren.world.earth.XFEarthProfile;
import com.quaveren.world.earth.XFEarthProfileLoader;

import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.AnvilChunkLoader;

/**
 * Pregenerates an Earth world from a verified raster source on a worker thread, region by region,
 * chunk by chunk, into <target>.xfearth-generating, then renames it to the target. All run state
 * is guarded by the class lock; the worker takes it for each chunk, so pause and cancel land on a
 * chunk boundary and the saved state always matches the written chunks.
 */
public final class XFEarthPregenerator implements Runnable {
    public static final String STATE_FILE = "xfearth-pregen-state.json";
    /**
     * The active run, or null; it is read and changed only while the class lock is held.
     */
    private static XFEarthPregenerator current;
    private final WorldServer world;
    private final File staging, target;
    private final XFEarthSourceManifest manifest;
    private final Raster raster;
    private final XFEarthBounds bounds;
    /**
     * Chunk coordinates in generation order, with all chunks of one region together;
     * completedChunks indexes into this list, so a resumed run must rebuild the same order.
     */
    private final List<int[]> chunks = new ArrayList<>();
    private final XFEarthPregenState state;
    private boolean paused;

    private XFEarthPregenerator(WorldServer world, File source, File target, XFEarthSourceManifest manifest, String hash) throws IOException {
        this.world = world;
        this.target = target;
        this.staging = new File(target.getParentFile(), target.getName() + ".xfearth-generating");
        this.manifest = manifest;
        this.raster = ImageIO.read(new File(source, manifest.raster)).getRaster();
        // Centres the map on 0, 0: a width of 100 gives x from -50 to 49, which is chunks -4 to 3
        // and regions -1 to 0.
        int minX = -manifest.width / 2, minZ = -manifest.height / 2;
        this.bounds = new XFEarthBounds(minX, minZ, minX + manifest.width - 1, minZ + manifest.height - 1);
        // Each region's full 32 by 32 chunks are walked and only those overlapping the bounds are
        // kept, so partial edge chunks are included.
        for (int rx = XFEarthBounds.chunkToRegion(bounds.minX >> 4); rx <= XFEarthBounds.chunkToRegion(bounds.maxX >> 4); rx++)
            for (int rz = XFEarthBounds.chunkToRegion(bounds.minZ >> 4); rz <= XFEarthBounds.chunkToRegion(bounds.maxZ >> 4); rz++)
                for (int cx = rx * 32; cx < rx * 32 + 32; cx++)
                    for (int cz = rz * 32; cz < rz * 32 + 32; cz++) if (bounds.containsChunk(cx, cz)) chunks.add(new int[] {cx, cz});
        File stateFile = new File(staging, STATE_FILE);
        if (stateFile.isFile()) {
            state = XFEarthProfileLoader.readJson(stateFile, XFEarthPregenState.class);
            // Refuses to continue a staging directory that was made from a source with another
            // manifest hash.
            if (!hash.equals(state.sourceManifestHash)) throw new IOException(staging.getName() + " holds a run of another source");
        } else {
            state = new XFEarthPregenState();
            state.profile = manifest.profile;
            state.sourceManifestHash = hash;
            state.generatorVersion = "xfearth-pregen-1";
            state.totalChunks = chunks.size();
            // Counts the regions spanned, not chunks: the 100 by 100 example spans 2 by 2 regions,
            // so 4 regions over 64 chunks.
            state.totalRegions = (XFEarthBounds.chunkToRegion(bounds.maxX >> 4) - XFEarthBounds.chunkToRegion(bounds.minX >> 4) + 1) * (XFEarthBounds.chunkToRegion(bounds.maxZ >> 4) - XFEarthBounds.chunkToRegion(bounds.minZ >> 4) + 1);
            state.startTime = System.currentTimeMillis();
        }
    }

    public static File sourceRoot() { return new File("xenofactions/earthsources"); }

    public static synchronized XFEarthPregenerator current() { return current; }

    public static synchronized void start(WorldServer world, File source, File target) throws IOException {
        if (current != null) throw new IOException("another Earth pregeneration is active");
        if (target.exists()) throw new IOException(target.getPath() + " already exists");
        XFEarthSourceManifest manifest = XFEarthSourceVerifier.verify(source);
        XFEarthPregenerator run = new XFEarthPregenerator(world, source, target, manifest, XFEarthSourceVerifier.manifestHash(source));
        run.staging.mkdirs();
        run.save("running");
        // current is set once the state file is written and before the thread starts, so the
        // worker's first check finds itself.
        current = run;
        Thread thread = new Thread(run, "XF Earth pregenerator");
        // A daemon thread does not keep the JVM alive at shutdown; a run cut off this way leaves
        // its staging state for a later start to resume.
        thread.setDaemon(true);
        thread.start();
    }

    public String status() {
        synchronized (XFEarthPregenerator.class) {
            return state.profile + " " + state.completionState + ": " + state.completedChunks + "/" + state.totalChunks + " chunks, "
                    + state.completedRegions.size() + "/" + state.totalRegions + " regions" + (state.currentRegion == null ? "" : ", region " + state.currentRegion);
        }
    }

    public void pause() { control(true, "paused"); }

    public void resume() { control(false, "running"); }

    public void cancel() { control(false, "cancelled"); }

    private void control(boolean pause, String completionState) {
        synchronized (XFEarthPregenerator.class) {
            if (current != this) return;
            paused = pause;
            // Cancel only drops the run; the staging directory and its state file stay, marked
            // cancelled.
            if (completionState.equals("cancelled")) current = null;
            // Wakes a worker that is waiting while paused so it sees the new flags.
            XFEarthPregenerator.class.notifyAll();
            try { save(completionState); } catch (IOException e) { MainRegistry.logger.error("Cannot save the Earth pregeneration state", e); }
        }
    }

    @Override
    public void run() {
        try {
            // The lock is held for one chunk and released between iterations, which is where
            // control calls get in.
            while (true) synchronized (XFEarthPregenerator.class) {
                while (paused && current == this) XFEarthPregenerator.class.wait();
                if (current != this) return;
                // When every chunk is written, the run finishes.
                if (state.completedChunks >= chunks.size()) { finish(); return; }
                int[] chunk = chunks.get(state.completedChunks);
                state.currentRegion = region(chunk);
                generate(chunk[0], chunk[1]);
                state.completedChunks++;
                // A region counts as done when its last chunk is written, that is, when the next
                // chunk lies in another region or no chunk is left.
                if (state.completedChunks == chunks.size() || !state.currentRegion.equals(region(chunks.get(state.completedChunks)))) state.completedRegions.add(state.currentRegion);
                // Keeps whatever completion state control last set, normally running.
                save(state.completionState);
            }
        } catch (Exception e) {
            MainRegistry.logger.error("Earth pregeneration failed", e);
            synchronized (XFEarthPregenerator.class) {
                // A run cancelled before the failure keeps its cancelled state.
                if (current != this) return;
                current = null;
                try { save("failed: " + e.getMessage()); } catch (IOException ignored) { }
            }
        }
    }

    /**
     * Region names follow the 32-chunk grid: chunk -4, 3 gives r.-1.0.
     */
    private static String region(int[] chunk) { return "r." + XFEarthBounds.chunkToRegion(chunk[0]) + "." + XFEarthBounds.chunkToRegion(chunk[1]); }

    /** Each column from the raster: bedrock, stone up to the pixel's height, water up to sea level. */
    private void generate(int cx, int cz) throws IOException {
        // Indexed (x * 16 + z) * 256 + y, one 256-high column after another.
        Block[] blocks = new Block[65536];
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                int px = cx * 16 + x - bounds.minX, pz = cz * 16 + z - bounds.minZ;
                // Edge chunks reach past the raster: with minX -50, column x 0 of chunk -4 gives
                // px -14 and so height 0. Samples above 255 are capped at the top layer.
                int height = px >= 0 && pz >= 0 && px < manifest.width && pz < manifest.height ? Math.min(raster.getSample(px, pz, 0), 255) : 0;
                // Bedrock at y 0 comes first, so a height of 0 gives bedrock with water above it
                // up to sea level.
                for (int y = 0; y < 256; y++) blocks[(x * 16 + z) * 256 + y] = y == 0 ? Blocks.field_150357_h : y <= height ? Blocks.field_150348_b : y <= manifest.seaLevel ? Blocks.field_150355_j : Blocks.field_150350_a;
            }
        new AnvilChunkLoader(staging).func_75816_a(world, new Chunk(world, blocks, new byte[65536], cx, cz));
    }

    private void finish() throws IOException {
        // The profile is written inside staging, so it arrives in the target with the rename.
        XFEarthProfileLoader.save(staging, new XFEarthProfile(manifest.profile, manifest.scale, manifest.seaLevel, bounds));
        state.currentRegion = null;
        // The state is saved as complete before the rename; if the rename fails, run's handler
        // then saves it as failed.
        save("complete");
        if (!staging.renameTo(target)) throw new IOException("cannot rename " + staging + " to " + target);
        current = null;
    }

    private void save(String completionState) throws IOException {
        state.completionState = completionState;
        state.lastUpdateTime = System.currentTimeMillis();
        XFEarthProfileLoader.writeJson(new File(staging, STATE_FILE), state);
    }
}
