// Stand-in for Minecraft 1.7.10's GuiScreen: buttons, input and drawing hooks; the clipboard prints.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    @SuppressWarnings("rawtypes")
    public List field_146292_n = new ArrayList();
    public int field_146294_l, field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object button : field_146292_n) ((GuiButton) button).func_146112_a(field_146297_k, mouseX, mouseY);
    }

    protected void func_146284_a(GuiButton button) {
    }

    public void func_73876_c() {
    }

    /** The first enabled button under a left click is pressed. */
    protected void func_73864_a(int x, int y, int button) {
        if (button != 0) return;
        for (Object o : field_146292_n) {
            if (((GuiButton) o).func_146116_c(field_146297_k, x, y)) {
                func_146284_a((GuiButton) o);
                return;
            }
        }
    }

    protected void func_73869_a(char c, int key) {
        if (key == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    public void func_146274_d() {
        // Passes the event position unscaled, whereas Minecraft scales it to the screen size and
        // flips Y because LWJGL counts from the bottom.
        if (Mouse.getEventButton() >= 0) func_73864_a(Mouse.getEventX(), Mouse.getEventY(), Mouse.getEventButton());
    }

    public void func_146282_l() {
        func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    public void func_146281_b() {
    }

    public void func_146276_q_() {
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0xC0101010);
    }

    public boolean func_73868_f() {
        return true;
    }

    /**
     * Only prints, whereas Minecraft puts the text on the system clipboard.
     */
    public static void func_146275_d(String text) {
        Main.print("[clipboard] " + text);
    }
}
