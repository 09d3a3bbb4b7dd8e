// Stand-in for Minecraft 1.7.10's Block: a registered block with its unlocalized name and its
// placement and activation hooks (air and water have no item form, as in the game).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.util.RegistryNamespaced;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();
    private String unlocalizedName = "";

    static {
        for (String name : new String[] {"air", "stone", "bedrock", "water", "sand", "wool", "iron_bars", "brick_block", "stonebrick", "fence", "ladder", "trapped_chest", "chest", "diamond_block", "beacon", "crafting_table", "piston", "bookshelf", "redstone_block", "quartz_block", "gold_block", "cobblestone", "log", "iron_ore", "gold_ore"}) {
            // Each block here is a bare rock block that has only its name, unlike the game's
            // blocks, which have their own materials and properties.
            Block block = new Block(Material.field_151576_e).func_149663_c(name);
            field_149771_c.func_82595_a("minecraft:" + name, block);
            if (!name.equals("air") && !name.equals("water")) Item.field_150901_e.func_82595_a("minecraft:" + name, new net.minecraft.item.ItemBlock(block));
        }
    }

    protected Block(Material material) {
    }

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** onBlockPlacedBy */
    public void func_149689_a(net.minecraft.world.World world, int x, int y, int z, net.minecraft.entity.EntityLivingBase placer, net.minecraft.item.ItemStack stack) {
    }

    /** onBlockActivated */
    public boolean func_149727_a(net.minecraft.world.World world, int x, int y, int z, net.minecraft.entity.player.EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** getBlockFromName */
    public static Block func_149684_b(String name) {
        // The name is only looked up in this stub; the game's version also accepts a numeric block
        // id given as a string.
        return (Block) field_149771_c.func_82594_a(name);
    }

    /** getBlockFromItem */
    public static Block func_149634_a(Item item) {
        return item instanceof net.minecraft.item.ItemBlock ? ((net.minecraft.item.ItemBlock) item).field_150939_a : null;
    }
}
