/*
 * Builds the depot GUI's schematic chooser. Each init gathers the library entries from
 * BuilderLibraryPacket and decodes each file in the schematics folder of the game directory. Up to
 * eight choices get a button whose id is their index in choices. Clicking one passes the selection
 * back to the parent GUIMachineBuilder, and every button, Back included, returns to the parent
 * screen.
 */
package com.quaveren.inventory.gui;

import com.quaveren.packet.builder.BuilderLibraryPacket;
import com.quaveren.schematic.Schematic;
import com.quaveren.schematic.SchematicPayload;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * Lists the library's schematics, then the readable files in the client's schematics folder; the
 * parent's current selection is marked with "> ".
 */
public class GUIBuilderSchematicSelection extends GuiScreen {
    private final GUIMachineBuilder parent;
    private final List<Object> choices = new ArrayList<Object>();

    public GUIBuilderSchematicSelection(GUIMachineBuilder parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        // Init runs again after a resize, so the list is rebuilt and the files are read afresh
        // each time.
        this.choices.clear();
        this.choices.addAll(BuilderLibraryPacket.getClientEntries());
        // listFiles returns null when the folder is absent, which leaves only the library entries.
        File[] files = new File(this.field_146297_k.field_71412_D, "schematics").listFiles();
        if (files != null) {
            // Files sort by path, which within one folder means by file name.
            Arrays.sort(files);
            // A file that can't be read or decoded is skipped without any message.
            for (File f : files) try {
                this.choices.add(SchematicPayload.decode(Files.readAllBytes(f.toPath())));
            } catch (Exception unreadable) {}
        }
        BuilderLibraryPacket.Entry selectedNative = this.parent.getNativeSelection();
        Schematic selectedImported = this.parent.getImportedSelection();
        // Only the first eight choices get buttons; anything past index 7 can't be picked here.
        for (int i = 0; i < this.choices.size() && i < 8; i++) {
            Object c = this.choices.get(i);
            String label;
            boolean marked;
            if (c instanceof BuilderLibraryPacket.Entry) {
                BuilderLibraryPacket.Entry e = (BuilderLibraryPacket.Entry) c;
                label = I18n.func_135052_a("gui.builder.selection.entry", e.name, e.width, e.height, e.length);
                // Library entries are marked by matching id.
                marked = selectedNative != null && selectedNative.id.equals(e.id);
            } else {
                Schematic s = (Schematic) c;
                label = I18n.func_135052_a("gui.builder.selection.imported", s.name, s.width, s.height, s.length);
                // Imported schematics are marked by name, so two files with the same name are both
                // marked.
                marked = selectedImported != null && selectedImported.name.equals(s.name);
            }
            this.field_146292_n.add(new GuiButton(i, this.field_146294_l / 2 - 110, 30 + i * 22, 220, 20, (marked ? "> " : "") + label));
        }
        // Id 99 lies outside the choice indexes, so Back only returns to the parent.
        this.field_146292_n.add(new GuiButton(99, this.field_146294_l / 2 - 110, this.field_146295_m - 28, 220, 20, I18n.func_135052_a("gui.builder.selection.back")));
    }

    @Override
    public void func_73863_a(int mx, int my, float partial) {
        func_146276_q_();
        func_73732_a(this.field_146289_q, I18n.func_135052_a("gui.builder.selection.title"), this.field_146294_l / 2, 12, 0xffffff);
        super.func_73863_a(mx, my, partial);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Button ids below choices.size() are indexes into choices.
        if (button.field_146127_k < this.choices.size()) {
            Object c = this.choices.get(button.field_146127_k);
            if (c instanceof Schematic) this.parent.selectImportedSchematic((Schematic) c);
            else this.parent.selectNativeSchematic((BuilderLibraryPacket.Entry) c);
        }
        this.field_146297_k.func_147108_a(this.parent);
    }
}
