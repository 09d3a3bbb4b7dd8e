// Stand-in for Minecraft 1.7.10's GuiYesNo: two lines and Yes (button 0) / No (button 1), answered to
// the callback with the dialog's id.
package net.minecraft.client.gui;

public class GuiYesNo extends GuiScreen {
    private final GuiYesNoCallback parent;
    private final String line1, line2;
    private final int id;

    public GuiYesNo(GuiYesNoCallback parent, String line1, String line2, int id) {
        this.parent = parent;
        this.line1 = line1;
        this.line2 = line2;
        this.id = id;
    }

    public void func_73866_w_() {
        // The labels are fixed English here, where Minecraft's GuiYesNo uses the translated
        // gui.yes and gui.no.
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 155, field_146295_m / 6 + 96, 150, 20, "Yes"));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 + 5, field_146295_m / 6 + 96, 150, 20, "No"));
    }

    protected void func_146284_a(GuiButton button) {
        parent.func_73878_a(button.field_146127_k == 0, id);
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        func_73732_a(field_146289_q, line1, field_146294_l / 2, 70, 0xFFFFFF);
        func_73732_a(field_146289_q, line2, field_146294_l / 2, 90, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
