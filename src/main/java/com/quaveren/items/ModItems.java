package com.quaveren.items;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/**
 * The mod's crafting components, registered at pre-init under their names.
 */
public class ModItems {
    public static Item components_scaffold, components_mechanical, components_steel, components_electronics;

    public static void register() {
        components_scaffold = register("components_scaffold");
        components_mechanical = register("components_mechanical");
        components_steel = register("components_steel");
        components_electronics = register("components_electronics");
    }

    private static Item register(String name) {
        Item item = new Item().func_77655_b(name);
        GameRegistry.registerItem(item, name);
        return item;
    }
}
