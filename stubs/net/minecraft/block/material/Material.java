// Stand-in for Minecraft 1.7.10's Material: only the one the code names.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151576_e = new Material(); // rock
}
