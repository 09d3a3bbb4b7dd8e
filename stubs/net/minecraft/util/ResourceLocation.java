// Stand-in for Minecraft 1.7.10's ResourceLocation: a resource's name (the stand-in's texture manager keys by the object).
package net.minecraft.util;

public class ResourceLocation {
    public ResourceLocation(String path) {
    }
}
