/*
 * Hashes files with SHA-256 and checks an archive against an expected digest; the source verifier
 * reuses sha256 for each source file.
 */
package com.quaveren.world.earth.pack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class XFEarthMapVerifier {
    private XFEarthMapVerifier() { }

    public static void verify(File archive, String sha256) throws IOException {
        String actual = sha256(archive);
        // The comparison ignores case, so an expected digest in uppercase hex still matches.
        if (!actual.equalsIgnoreCase(sha256)) throw new IOException("SHA-256 of " + archive.getName() + " is " + actual + ", expected " + sha256);
    }

    /** The file's SHA-256 in lowercase hex. */
    public static String sha256(File file) throws IOException {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[65536];
            // Reads 64 KiB at a time until the end of the stream, so a large archive is never held
            // in memory whole.
            for (int n; (n = in.read(buffer)) > 0;) digest.update(buffer, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on every Java platform, so its absence is not
            // reported as an I/O failure.
            throw new IllegalStateException(e);
        }
    }
}
