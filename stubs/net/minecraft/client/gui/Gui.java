// Stand-in for Minecraft 1.7.10's Gui: rectangles and strings drawn with Java2D.
package net.minecraft.client.gui;

import java.awt.Color;
import net.minecraft.client.Minecraft;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.graphics.setColor(new Color(color, true));
        mc.graphics.fillRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        // No shadow in this stub; the game's Gui draws these strings with a shadow.
        font.func_78276_b(text, x, y, color);
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_78276_b(text, x - font.func_78256_a(text) / 2, y, color);
    }
}
