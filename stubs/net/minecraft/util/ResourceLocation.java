// Stand-in for Minecraft 1.7.10's ResourceLocation: a "domain:path" name, equal by its text.
package net.minecraft.util;

public class ResourceLocation {
    private final String name;

    public ResourceLocation(String path) {
        this.name = path.indexOf(':') < 0 ? "minecraft:" + path : path;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && name.equals(o.toString());
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
