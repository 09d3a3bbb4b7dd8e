// Stand-in for Minecraft 1.7.10's EntityLivingBase: a living entity (no health or AI here).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }
}
