/*
 * Lays out the depot screen's slots. Depot slot 0 sits on its own and depot slots 1 to 27 form a
 * 9-by-3 grid. The player's 36 slots follow, with the hotbar drawn lowest. setMaterialsVisible
 * hides or shows slots by shifting their x position.
 */
package com.quaveren.inventory.container;

import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

/**
 * The depot's 28 slots (0 to 27), then the player's 36.
 */
public class ContainerMachineBuilder extends Container {

    public ContainerMachineBuilder(InventoryPlayer player, TileEntityMachineBuilder depot) {
        add(depot, 0, 156, 50);
        for (int i = 0; i < 27; i++) add(depot, i + 1, 12 + i % 9 * 18, 70 + i / 9 * 18);
        // Player indices 0 to 8 are the hotbar at y 198. Indices 9 to 35 fill rows at y 146, 164
        // and 182.
        for (int i = 0; i < 36; i++) add(player, i, 12 + i % 9 * 18, i < 9 ? 198 : 128 + i / 9 * 18);
    }

    private void add(IInventory inventory, int index, int x, int y) {
        func_75146_a(new Slot(inventory, index, x, y));
    }

    /** Hidden slots move far off the screen and back. */
    public void setMaterialsVisible(boolean visible) {
        // Covers every slot, the player's included. A slot moves only when its state differs from
        // the one asked for, so repeated calls never shift twice. Example: a slot at x 12 is
        // hidden at -9988 and shown back at 12.
        for (Slot slot : this.field_75151_b) if (visible == slot.field_75223_e < -1000) slot.field_75223_e += visible ? 10000 : -10000;
    }
}
