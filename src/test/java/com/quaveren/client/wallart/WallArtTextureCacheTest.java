package com.quaveren.client.wallart;

import static com.quaveren.client.wallart.WallArtTextureCache.accept;
import static com.quaveren.client.wallart.WallArtTextureCache.get;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.util.ResourceLocation;

import org.junit.Before;
import org.junit.Test;

public class WallArtTextureCacheTest {

    // Noise, so that a large image takes many parts.
    private static byte[] png(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(w);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, random.nextInt());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String sha(byte[] bytes) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
    }

    private static boolean held(ResourceLocation location) {
        return location != null && Minecraft.func_71410_x().func_110434_K().func_110581_b(location) != null;
    }

    @Before
    public void start() throws Exception {
        Main.start("--gameDir", Files.createTempDirectory("xf").toString());
        WallArtTextureCache.clear();
    }

    @Test
    public void fetchesStoredImagesFromTheServer() throws Exception {
        File dir = new File(Main.world.func_72860_G().func_75765_b(), "xenofactions/wallart");
        dir.mkdirs();
        String[] hashes = {sha(png(640, 640)), sha(png(641, 1)), sha(png(1, 1)), sha(png(3, 3)), "ABC"};
        Files.write(new File(dir, hashes[0] + ".png").toPath(), png(640, 640));
        Files.write(new File(dir, hashes[1] + ".png").toPath(), png(641, 1));
        Files.write(new File(dir, hashes[2] + ".png").toPath(), png(2, 2)); // not its name
        for (String hash : hashes) assertNull(get(hash));
        Main.run("tick");
        ResourceLocation location = get(hashes[0]);
        assertTrue(held(location));
        for (int i = 1; i < hashes.length; i++) assertNull(get(hashes[i]));
        WallArtTextureCache.clear();
        assertTrue(!held(location) && get(hashes[0]) == null);
        Main.run("tick");
        assertTrue(held(get(hashes[0])));
    }

    @Test
    public void acceptDropsPartsThatDisagree() throws Exception {
        byte[] png = png(8, 8);
        int n = png.length, half = n / 2;
        byte[] a = Arrays.copyOf(png, half), b = Arrays.copyOfRange(png, half, n), junk = new byte[n - half];
        String hash = sha(png), other = sha(a);
        accept(hash, 0, 2, n, a);
        accept(hash, 0, 2, n, new byte[half]); // a repeated index
        accept(hash, 1, 3, n, junk); // another total
        accept(hash, 1, 2, n + 1, junk); // another full size
        accept(hash, 1, 2, n, b);
        accept(other, 0, 2, n, new byte[n + 1]); // more than declared: a new assembly follows
        accept(other, 0, 2, n, a);
        accept(other, 1, 2, n, b);
        Main.run("tick");
        assertTrue(held(get(hash)) && held(get(other)));
    }

    @Test
    public void evictsTheLeastRecentlyUsedPastTheBudget() throws Exception {
        byte[] png = png(640, 640); // 40 fit the budget
        String[] hashes = new String[41];
        for (int i = 0; i < 41; i++) hashes[i] = sha(new byte[] {(byte) i});
        for (int i = 0; i < 40; i++) accept(hashes[i], 0, 1, png.length, png);
        Main.run("tick");
        ResourceLocation second = get(hashes[1]), first = get(hashes[0]);
        accept(hashes[40], 0, 1, png.length, png);
        Main.run("tick");
        assertTrue(held(get(hashes[40])) && held(first) && held(second) && held(get(hashes[3])));
        assertNull(get(hashes[2]));
    }
}
