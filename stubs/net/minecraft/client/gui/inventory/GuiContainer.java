// Stand-in for Minecraft 1.7.10's GuiContainer: a screen over a Container; the foreground layer
// and the visible slots are drawn translated to guiLeft/guiTop.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_146999_f = 176, field_147000_g = 166, field_147003_i, field_147009_r;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    public void func_73866_w_() {
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        field_146297_k.graphics.translate(field_147003_i, field_147009_r);
        // Draws one dark square per visible slot, where Minecraft draws each slot's item and
        // highlights the one under the mouse.
        for (Slot slot : field_147002_h.field_75151_b)
            if (slot.field_75223_e > -1000) func_73734_a(slot.field_75223_e, slot.field_75221_f, slot.field_75223_e + 16, slot.field_75221_f + 16, 0xFF373737);
        func_146979_b(mouseX - field_147003_i, mouseY - field_147009_r);
        field_146297_k.graphics.translate(-field_147003_i, -field_147009_r);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }
}
