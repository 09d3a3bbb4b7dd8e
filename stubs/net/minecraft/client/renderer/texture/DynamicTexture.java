// Stand-in for Minecraft 1.7.10's DynamicTexture: the image's pixels (no GL).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    private final int[] data;

    public DynamicTexture(BufferedImage image) {
        data = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
}
