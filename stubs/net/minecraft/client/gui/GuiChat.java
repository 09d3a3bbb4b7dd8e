// Stand-in for Minecraft 1.7.10's GuiChat: an input line, prefilled; Return sends it as the player's
// chat line and closes, Escape closes.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {
    private final String text;
    private GuiTextField input;

    public GuiChat(String text) {
        this.text = text;
    }

    public void func_73866_w_() {
        input = new GuiTextField(field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        input.func_146203_f(100);
        input.func_146195_b(true);
        input.func_146180_a(text);
    }

    protected void func_73869_a(char c, int key) {
        if (key == 28) {
            String line = input.func_146179_b().trim();
            if (!line.isEmpty()) field_146297_k.field_71439_g.func_71165_d(line);
            field_146297_k.func_147108_a(null);
        } else if (!input.func_146201_a(c, key)) super.func_73869_a(c, key);
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        input.func_146194_f();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
