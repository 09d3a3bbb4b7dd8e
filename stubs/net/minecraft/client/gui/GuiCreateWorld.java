// Stand-in for Minecraft 1.7.10's GuiCreateWorld: the world type button (cycles the registered
// types, clearing the generator options), the customize button (Forge's hook of the type) and the
// generator options it would create the world with.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.world.WorldType;

public class GuiCreateWorld extends GuiScreen {
    private String field_146334_a = "";
    private int field_146331_K;

    @SuppressWarnings("unchecked")
    public void func_73866_w_() {
        WorldType type = WorldType.field_77139_a[field_146331_K];
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(5, field_146294_l / 2 - 155, 100, 150, 20, "World Type: " + I18n.func_135052_a(type.func_77128_b())));
        GuiButton customize = new GuiButton(8, field_146294_l / 2 + 5, 100, 150, 20, "Customize");
        customize.field_146124_l = type.isCustomizable();
        field_146292_n.add(customize);
    }

    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 5) {
            do field_146331_K = (field_146331_K + 1) % WorldType.field_77139_a.length;
            while (WorldType.field_77139_a[field_146331_K] == null);
            field_146334_a = "";
            func_73866_w_();
        } else if (button.field_146127_k == 8) WorldType.field_77139_a[field_146331_K].onCustomizeButton(field_146297_k, this);
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        func_73732_a(field_146289_q, "Create New World", field_146294_l / 2, 20, 0xFFFFFF);
        func_73731_b(field_146289_q, "Generator options: " + field_146334_a, field_146294_l / 2 - 155, 130, 0xA0A0A0);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
