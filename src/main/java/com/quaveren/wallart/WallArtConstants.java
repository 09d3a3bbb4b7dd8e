package com.quaveren.wallart;

/**
 * Shared by the client's wall-art cache and the server that sends it images.
 */
public final class WallArtConstants {
	/** Bytes of image in one WallArtImageDataPacket. */
	public static final int PART_SIZE = 30000;
	/** The largest PNG file the parts may carry: a 640x640 image even at 16 bits per channel, uncompressed. */
	public static final int MAX_IMAGE_BYTES = 4 * 1024 * 1024;

	/** A SHA-256 in lowercase hex: the image's name on the server and its key in the cache. */
	public static boolean validHash(String hash) {
		return hash != null && hash.matches("[0-9a-f]{64}");
	}

	private WallArtConstants() {
	}
}
