/*
 * Shows a four-page tutorial with Back, Next and Done buttons. Each page change rebuilds the
 * buttons, so Back is disabled on the first page and Next on the last. Done writes an empty flag
 * file under the game directory and returns to the screen that was open when this one was
 * constructed. deleteFlag removes that file.
 */
package com.quaveren.inventory.gui;

import com.quaveren.main.MainRegistry;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * A few pages about the command menu. Done marks the tutorial as seen with a flag file and returns
 * to the screen it was opened from.
 */
@SideOnly(Side.CLIENT)
public class GUIXenofactionsTutorial extends GuiScreen {
	private static final int PAGES = 4;
	/**
	 * Captured at construction, before this screen is displayed. If no screen was open it is null,
	 * and Done then closes the menu.
	 */
	private final GuiScreen parent = Minecraft.func_71410_x().field_71462_r;
	private int page;

	public static File getFlagFile() {
		return new File(Minecraft.func_71410_x().field_71412_D, "xenofactions/tutorial.done");
	}

	public static void deleteFlag() {
		// delete's result is ignored, so a missing file is not an error.
		getFlagFile().delete();
	}

	@Override
	public void func_73866_w_() {
		field_146292_n.clear();
		int x = field_146294_l / 2 - 154;
		int y = field_146295_m - 28;
		GuiButton back = new GuiButton(0, x, y, 100, 20, I18n.func_135052_a("xf.tutorial.back"));
		GuiButton next = new GuiButton(1, x + 104, y, 100, 20, I18n.func_135052_a("xf.tutorial.next"));
		// Disabled buttons can't be clicked, which keeps page within 0 to PAGES - 1.
		back.field_146124_l = page > 0;
		next.field_146124_l = page < PAGES - 1;
		field_146292_n.add(back);
		field_146292_n.add(next);
		field_146292_n.add(new GuiButton(2, x + 208, y, 100, 20, I18n.func_135052_a("xf.tutorial.done")));
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		if(button.field_146127_k == 2) {
			File flag = getFlagFile();
			try {
				// mkdirs creates the xenofactions folder when it's missing. A failed write is
				// logged, and the screen still closes.
				flag.getParentFile().mkdirs();
				Files.write(flag.toPath(), new byte[0]);
			} catch(IOException e) {
				MainRegistry.logger.error("Could not write " + flag, e);
			}
			field_146297_k.func_147108_a(parent);
			return;
		}
		// Any button other than Done turns the page: id 0 goes back one, id 1 forward one.
		page += button.field_146127_k == 0 ? -1 : 1;
		func_73866_w_();
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146276_q_();
		func_73732_a(field_146289_q, I18n.func_135052_a("xf.tutorial.title", page + 1, PAGES), field_146294_l / 2, 12, 0xFFFFFF);
		// The page text comes from the keys xf.tutorial.page0 to xf.tutorial.page3, wrapped to the
		// screen width minus 40.
		field_146289_q.func_78279_b(I18n.func_135052_a("xf.tutorial.page" + page), 20, 36, field_146294_l - 40, 0xE0E0E0);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
