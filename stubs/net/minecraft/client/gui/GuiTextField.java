// Stand-in for Minecraft 1.7.10's GuiTextField: text, focus, length limit and typing.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String func_146179_b() {
        return text;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public void func_146195_b(boolean focus) {
        focused = focus;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        func_146180_a(text);
    }

    /**
     * Empty here, whereas Minecraft advances the cursor blink counter.
     */
    public void func_146178_a() {
    }

    /** Backspace (14) deletes; a printable character is appended. True when the key was taken. */
    public boolean func_146201_a(char c, int key) {
        // Minecraft also handles the cursor, selection, Delete, arrow keys and Ctrl shortcuts, and
        // inserts at the cursor rather than at the end.
        if (!focused) return false;
        if (key == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        // Lets the section sign through, which Minecraft's allowed-character check rejects.
        if (c < ' ' || c == 127) return false;
        func_146180_a(text + c);
        return true;
    }

    public void func_146192_a(int x, int y, int button) {
        focused = x >= field_146209_f && x < field_146209_f + field_146218_h && y >= field_146210_g && y < field_146210_g + field_146219_i;
    }

    public void func_146194_f() {
        func_73734_a(field_146209_f - 1, field_146210_g - 1, field_146209_f + field_146218_h + 1, field_146210_g + field_146219_i + 1, 0xFFA0A0A0);
        func_73734_a(field_146209_f, field_146210_g, field_146209_f + field_146218_h, field_146210_g + field_146219_i, 0xFF000000);
        font.func_78276_b(text + (focused ? "_" : ""), field_146209_f + 4, field_146210_g + (field_146219_i - 8) / 2, 0xE0E0E0);
    }
}
