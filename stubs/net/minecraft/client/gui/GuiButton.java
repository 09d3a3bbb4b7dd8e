// Stand-in for Minecraft 1.7.10's GuiButton.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k, field_146128_h, field_146129_i, field_146120_f, field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        // A flat rectangle with no hover highlight in this stub; the game draws the button texture
        // and highlights it under the mouse.
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, field_146124_l ? 0xFF6F6F6F : 0xFF2F2F2F);
        func_73732_a(mc.field_71466_p, field_146126_j, field_146128_h + field_146120_f / 2, field_146129_i + (field_146121_g - 8) / 2, field_146124_l ? 0xE0E0E0 : 0xA0A0A0);
    }

    public boolean func_146116_c(Minecraft mc, int x, int y) {
        return field_146124_l && x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }
}
