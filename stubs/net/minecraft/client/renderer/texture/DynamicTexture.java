// Stand-in for Minecraft 1.7.10's DynamicTexture: a texture made from an image (no GL, so it keeps nothing).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    public DynamicTexture(BufferedImage image) {
    }
}
