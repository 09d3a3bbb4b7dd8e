// Stand-in for Minecraft 1.7.10's TextureManager: the loaded textures by location (no GL).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<ResourceLocation, DynamicTexture>();

    /** getDynamicTextureLocation */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        ResourceLocation location = new ResourceLocation("dynamic/" + name);
        textures.put(location, texture);
        return location;
    }

    /** deleteTexture */
    public void func_147645_c(ResourceLocation location) {
        textures.remove(location);
    }

    /** getTexture (an ITextureObject in the host) */
    public DynamicTexture func_110581_b(ResourceLocation location) {
        return textures.get(location);
    }
}
