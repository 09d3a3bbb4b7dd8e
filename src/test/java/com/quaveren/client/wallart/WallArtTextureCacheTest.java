/*
 * Tests the client cache of wall-art textures, which maps a content hash to a texture location.
 * The first test covers images stored as files under the world's save folder: they appear only
 * after a tick, only when the file's SHA-256 matches its name, and again after a clear. The second
 * test feeds images part by part through accept, checking that parts with a wrong index, total or
 * size are dropped. It also checks that a full cache evicts the entry used least recently. Each
 * test starts a fresh game in a temporary folder and clears the cache first.
 */
package com.quaveren.client.wallart;

import static com.quaveren.client.wallart.WallArtTextureCache.accept;
import static com.quaveren.client.wallart.WallArtTextureCache.get;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.util.ResourceLocation;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WallArtTextureCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Noise: a large image takes many parts.
    private static byte[] png(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Seeding with the width makes equal sizes give equal bytes, so the hash computed from one
        // png(640, 640) call names the file written from another.
        Random random = new Random(w);
        // Walks the pixels in row-major order: x % w is the column and x / w the row.
        for (int x = 0; x < w * h; x++) image.setRGB(x % w, x / w, random.nextInt());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String sha(byte[] bytes) throws Exception {
        // %064x pads with zeros to 64 hex digits, because the BigInteger drops leading zero bytes
        // of the digest.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
    }

    private static boolean held(ResourceLocation location) {
        // A location counts as held when this chained lookup returns a non-null object for it.
        return Minecraft.func_71410_x().func_110434_K().func_110581_b(location) != null;
    }

    @Before
    public void start() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        WallArtTextureCache.clear();
    }

    @Test
    public void fetchesStoredImagesFromTheServer() throws Exception {
        Path dir = Files.createDirectories(Main.world.func_72860_G().func_75765_b().toPath().resolve("xenofactions/wallart"));
        String[] h = {sha(png(640, 640)), sha(png(641, 1)), sha(png(1, 1)), sha(png(3, 3)), "ABC"}; // 3: no file
        Files.write(dir.resolve(h[0] + ".png"), png(640, 640));
        Files.write(dir.resolve(h[1] + ".png"), png(641, 1));
        Files.write(dir.resolve(h[2] + ".png"), png(2, 2)); // not its name
        // Nothing is available before a tick, not even for hashes whose files exist.
        for (String hash : h) assertNull(get(hash));
        Main.run("tick");
        ResourceLocation location = get(h[0]);
        // Only the 640 x 640 image loads; the 641 x 1 file, the file whose bytes do not match its
        // name, the missing file and the non-hex name all stay null.
        assertTrue(held(location) && get(h[1]) == null && get(h[2]) == null && get(h[3]) == null && get(h[4]) == null);
        WallArtTextureCache.clear();
        // Clearing releases the texture and forgets the hash, and the next tick loads it again.
        assertTrue(!held(location) && get(h[0]) == null);
        Main.run("tick");
        assertTrue(held(get(h[0])));
    }

    @Test
    public void acceptDropsPartsThatDisagreeAndEvictsTheLeastRecentlyUsed() throws Exception {
        byte[] png = png(640, 640); // 40 fit
        // With n odd, the first part holds n / 2 bytes and the second part and junk hold the rest.
        int n = png.length, half = n / 2;
        byte[] a = Arrays.copyOf(png, half), b = Arrays.copyOfRange(png, half, n), junk = new byte[n - half];
        String[] h = new String[41];
        // Names are 64 hex digits, e.g. i = 1 gives 63 zeros followed by 1.
        for (int i = 0; i < 41; i++) h[i] = String.format("%064x", i);
        accept(h[0], 0, 2, n, a);
        accept(h[0], 0, 2, n, new byte[half]); // dropped: index, total, full size
        // Same index as the stored second half would use, but a total of 3 disagrees with the
        // assembly's 2 and is dropped; the next line's size n + 1 is dropped the same way.
        accept(h[0], 1, 3, n, junk);
        accept(h[0], 1, 2, n + 1, junk);
        accept(h[0], 1, 2, n, b);
        accept(h[1], 0, 2, n, new byte[n + 1]); // too long: a new assembly follows
        accept(h[1], 0, 2, n, a);
        accept(h[1], 1, 2, n, b);
        // Together with h[0] and h[1], this makes 40 complete single images, filling the cache.
        for (int i = 2; i < 40; i++) accept(h[i], 0, 1, n, png);
        Main.run("tick");
        // Reading h[1] and h[0] marks them recent, leaving h[2] as the least recently used entry.
        ResourceLocation second = get(h[1]), first = get(h[0]);
        accept(h[40], 0, 1, n, png);
        Main.run("tick");
        assertTrue(held(get(h[40])) && held(first) && held(second) && held(get(h[3])));
        // The 41st image evicted only h[2], while h[3] and both entries read before it stay held.
        assertNull(get(h[2]));
    }
}
