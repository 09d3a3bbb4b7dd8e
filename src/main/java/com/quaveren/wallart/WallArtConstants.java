package com.quaveren.wallart;

public final class WallArtConstants {
	public static final int PART_SIZE = 30000;
	/** Above any 640x640 PNG, even uncompressed at 16 bits a channel. */
	public static final int MAX_IMAGE_BYTES = 4 * 1024 * 1024;

	public static boolean validHash(String hash) {
		return hash != null && hash.matches("[0-9a-f]{64}");
	}
}
