// Stand-in for Minecraft 1.7.10's TextureManager: the loaded textures by location (no GL upload).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<ResourceLocation, DynamicTexture>();
    private final Map<String, Integer> counters = new HashMap<String, Integer>();

    /** getDynamicTextureLocation: loads the texture at "dynamic/NAME_N", N counting per name from 1. */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        Integer n = counters.get(name);
        counters.put(name, n = n == null ? 1 : n + 1);
        ResourceLocation location = new ResourceLocation("dynamic/" + name + "_" + n);
        textures.put(location, texture);
        return location;
    }

    /** deleteTexture */
    public void func_147645_c(ResourceLocation location) {
        textures.remove(location);
    }

    /** getTexture (the host returns an ITextureObject): null when nothing is loaded there. */
    public DynamicTexture func_110581_b(ResourceLocation location) {
        return textures.get(location);
    }
}
