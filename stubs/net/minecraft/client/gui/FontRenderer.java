// Stand-in for Minecraft 1.7.10's FontRenderer: Java2D text, every drawn string also recorded.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import net.minecraft.client.Minecraft;

public class FontRenderer {
    public static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);
    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        // A fixed five pixels per character in this stub; the game adds up each glyph's own width
        // and skips formatting codes.
        return text.length() * 5;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.drawn.add(text);
        mc.graphics.setColor(new Color(color | 0xFF000000, true));
        mc.graphics.drawString(text, x, y + 7);
        return x + func_78256_a(text);
    }

    /** drawSplitString: words wrapped at the width, a line every 9 pixels. */
    public void func_78279_b(String text, int x, int y, int width, int color) {
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() > 0 && func_78256_a(line + " " + word) > width) {
                func_78276_b(line.toString(), x, y, color);
                y += field_78288_b;
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        func_78276_b(line.toString(), x, y, color);
    }
}
