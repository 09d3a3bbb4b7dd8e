/*
 * Shows a client-side picker, opened over a world-creation screen, for choosing among three Earth
 * map variants; it writes the choice back into that screen's generator options by reflection. The
 * constructor reads the parent's current options and preselects the matching variant. Each click
 * on a variant button only moves the selection and rebuilds the buttons so the "> " marker follows
 * it. "Select" writes options for the first two variants, leaves them untouched for the external
 * pack, and returns to the parent; "Cancel" returns without writing.
 */
package com.quaveren.client.earth;

import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.client.gui.GuiScreen;

@SideOnly(Side.CLIENT)
public final class GuiXFEarthCustomize extends GuiScreen {
    private final GuiCreateWorld parent;
    /**
     * The array index doubles as the variant button id and as the index used by title and the
     * description text, so the order here must stay in step with those.
     */
    private final String[] ids = {"xf-earth-16k-clean", "xf-earth-16k-populated", "external"};
    private int selected;

    public GuiXFEarthCustomize(GuiCreateWorld parent) {
        this.parent = parent;
        String current = PendingEarthWorldCreation.packId(readOptions(parent));
        // If no id matches, including when readOptions fell back to "", selected keeps its default
        // of 0, the clean variant.
        for (int i = 0; i < this.ids.length; i++) if (this.ids[i].equals(current)) this.selected = i;
    }

    @Override
    public void func_73866_w_() {
        // Rebuilds the whole button list, so calling it again after a selection change refreshes
        // the labels without duplicating buttons.
        this.field_146292_n.clear();
        // Ids 10 and 11 sit outside the 0..2 variant range, so the range test in the click handler
        // never mistakes them for variants.
        this.field_146292_n.add(new GuiButton(10, this.field_146294_l / 2 - 155, this.field_146295_m - 32, 150, 20, "Select"));
        this.field_146292_n.add(new GuiButton(11, this.field_146294_l / 2 + 5, this.field_146295_m - 32, 150, 20, "Cancel"));
        // Rows are spaced 24 pixels apart from y=45, giving 45, 69 and 93 for the three variants.
        for (int i = 0; i < this.ids.length; i++) this.field_146292_n.add(new GuiButton(i, this.field_146294_l / 2 - 155, 45 + i * 24, 310, 20, this.title(i)));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Variant clicks only change the selection; returning here keeps them from reaching the
        // Select and Cancel checks.
        if (button.field_146127_k >= 0 && button.field_146127_k < this.ids.length) {
            this.selected = button.field_146127_k;
            this.func_73866_w_();
            return;
        }
        if (button.field_146127_k == 10) {
            // Index 2, the external pack, is excluded, so selecting it leaves the parent's
            // generator options as they were.
            if (this.selected < 2) writeOptions(this.parent, PendingEarthWorldCreation.options(this.ids[this.selected]));
            this.field_146297_k.func_147108_a(this.parent);
        }
        if (button.field_146127_k == 11) this.field_146297_k.func_147108_a(this.parent);
    }

    private String title(int index) {
        String name = index == 0 ? "Earth 1:16000 — Clean" : index == 1 ? "Earth 1:16000 — Populated" : "External Earth Map Pack";
        return (index == this.selected ? "> " : "") + name;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        this.func_73732_a(this.field_146289_q, "Select an Earth map variant", this.field_146294_l / 2, 18, 0xFFFFFF);
        String[] lines = this.selected == 0 ? new String[] {
            "Scale 1:16000 | 2688 x 1344 | clean-pregenerated",
            "Lightweight Earth map with solid underground stone and no Minecraft population.",
            "Recommended for Xenofactions custom stone-drop systems."} : this.selected == 1 ? new String[] {
            "Scale 1:16000 | 2688 x 1344 | already populated | HEAVIER",
            "Modpack-dependent: ores, pools, deposits and compatible mod plants.",
            "Requires every content mod used when the template was created."} : new String[] {
            "Local/external .xfmap under xenofactions/earthmaps",
            "Intended for future large packs such as Earth 1:1000.",
            "No automatic Internet download is performed."};
        // Starts at 130, below the last variant row, which ends at 93 + 20 = 113.
        int y = 130;
        for (String line : lines) { this.func_73732_a(this.field_146289_q, line, this.field_146294_l / 2, y, 0xDDDDDD); y += 13; }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    static String readOptions(GuiCreateWorld world) {
        // Any reflection failure yields "", which the constructor treats as matching no variant.
        try { return ReflectionHelper.getPrivateValue(GuiCreateWorld.class, world, "field_146334_a"); } catch (Exception exception) { return ""; }
    }

    static void writeOptions(GuiCreateWorld world, String value) {
        // Unlike reading, a failed write is not swallowed but rethrown as IllegalStateException.
        try { ReflectionHelper.setPrivateValue(GuiCreateWorld.class, world, value, "field_146334_a"); }
        catch (Exception exception) { throw new IllegalStateException("Cannot set Forge 1.7.10 generator options field field_146334_a", exception); }
    }
}
