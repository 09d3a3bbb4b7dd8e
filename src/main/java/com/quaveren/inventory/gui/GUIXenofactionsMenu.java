/*
 * Client-side command menu screen that lists catalog commands by category and search text, shows
 * details of the selected one with one text field per argument, and builds a command line from
 * those fields to run, paste into chat or confirm first. requestAndOpen asks the server for menu
 * data, and receiveMenuData stores the reply in static state shared by every instance, then
 * rebuilds an open menu. The draw loop, the row hit test and the wheel all use list() and the same
 * row geometry, so the row under the cursor is the row drawn. Argument fields are rebuilt on every
 * layout and looked up by the keys "a0", "a1" and so on.
 */
package com.quaveren.inventory.gui;

import com.quaveren.packet.PacketDispatcher;
import com.quaveren.packet.client.XFMenuDataRequestPacket;
import com.quaveren.xfgui.XFCommandArgument;
import com.quaveren.xfgui.XFCommandCatalog;
import com.quaveren.xfgui.XFCommandDefinition;
import com.quaveren.xfgui.XFMenuData;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.util.StatCollector;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class GUIXenofactionsMenu extends GuiScreen implements GuiYesNoCallback {
	/**
	 * Static so it survives closing and reopening the menu; never null, because a null reply
	 * becomes an empty XFMenuData.
	 */
	private static XFMenuData data = new XFMenuData();
	/**
	 * Set from a request until the reply arrives; it only picks the loading or ready label.
	 */
	private static boolean pending;
	private GuiTextField search;
	private final Map<String, GuiTextField> fields = new HashMap<>();
	private XFCommandDefinition.Category cat = XFCommandDefinition.Category.FACTION;
	private XFCommandDefinition selected;
	/**
	 * Index of the first visible row in list(), not a pixel offset.
	 */
	private int scroll;
	/**
	 * Message from the last failed validate(), or empty; drawn near the bottom of the detail
	 * panel.
	 */
	private String validation = "";

	/**
	 * Does nothing unless a world and player exist and no other screen is open, so it never
	 * replaces an open screen.
	 */
	public static void requestAndOpen() {
		Minecraft mc = Minecraft.func_71410_x();
		if(mc.field_71441_e != null && mc.field_71439_g != null && mc.field_71462_r == null) {
			pending = true;
			PacketDispatcher.wrapper.sendToServer(new XFMenuDataRequestPacket());
			mc.func_147108_a(new GUIXenofactionsMenu());
		}
	}

	/**
	 * Rebuilding an open menu re-runs layout, which discards argument text typed for the selected
	 * command.
	 */
	public static void receiveMenuData(XFMenuData menuData) {
		data = menuData == null ? new XFMenuData() : menuData;
		pending = false;
		if(Minecraft.func_71410_x().field_71462_r instanceof GUIXenofactionsMenu)
			((GUIXenofactionsMenu)Minecraft.func_71410_x().field_71462_r).func_73866_w_();
	}

	/**
	 * Keeps the game running while the menu is open.
	 */
	@Override public boolean func_73868_f() { return false; }

	@Override
	public void func_73866_w_() {
		// Cleared first so repeated layouts never stack duplicate buttons or fields.
		field_146292_n.clear();
		fields.clear();
		// Only the first layout creates the field; later ones move it back, keeping its text.
		if(search == null) search = new GuiTextField(field_146289_q, 8, 26, 140, 18);
		else search.field_146209_f = 8;
		search.field_146210_g = 26;
		search.field_146218_h = 140;
		int x = 8;
		int y = 50;
		int id = 100;
		// Button id minus 100 must index Category.values(), which the action handler relies on.
		// The column follows the parity of the next id: even puts the next button at x 82 on the
		// same row, odd returns to x 8 one row lower.
		for(XFCommandDefinition.Category category : XFCommandDefinition.Category.values()) {
			field_146292_n.add(new GuiButton(id++, x, y, 70, 18, loc("xf.category." + category.name().toLowerCase())));
			if(id % 2 == 0) x = 82;
			else { x = 8; y += 20; }
		}
		// Ids 1 to 6 are the ones matched in the action handler; run, chat and copy are anchored
		// to the right edge.
		int by = field_146295_m - 24;
		field_146292_n.add(new GuiButton(1, field_146294_l - 258, by, 58, 20, loc("xf.menu.run")));
		field_146292_n.add(new GuiButton(2, field_146294_l - 198, by, 78, 20, loc("xf.menu.chat")));
		field_146292_n.add(new GuiButton(3, field_146294_l - 118, by, 58, 20, loc("xf.menu.copy")));
		field_146292_n.add(new GuiButton(4, 8, field_146295_m - 24, 62, 20, loc("xf.menu.refresh")));
		field_146292_n.add(new GuiButton(5, 74, field_146295_m - 24, 62, 20, loc("xf.menu.tutorial")));
		field_146292_n.add(new GuiButton(6, 140, field_146295_m - 24, 80, 20, loc("xf.menu.reset_tutorial")));
		layoutFields();
	}

	/**
	 * Fields start at y 104 in 34 px steps, the same positions the draw method uses for their
	 * labels.
	 */
	private void layoutFields() {
		if(selected == null) return;
		int x = Math.max(field_146294_l / 2, 310);
		int y = 104;
		for(int i = 0; i < selected.arguments.length; i++) {
			// The field width is capped at 180 and leaves an 8 px right margin, e.g. width 427
			// gives x 310 and width min(180, 109) = 109.
			GuiTextField field = new GuiTextField(field_146289_q, x, y, Math.min(180, field_146294_l - x - 8), 18);
			// Arguments that keep spaces allow 200 characters, others 64.
			field.func_146203_f(selected.arguments[i].preserveSpaces ? 200 : 64);
			if(selected.arguments[i].options.length == 1) field.func_146180_a(selected.arguments[i].options[0]);
			// These keys are what val and the draw method read back.
			fields.put("a" + i, field);
			y += 34;
		}
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		// Category, refresh and tutorial buttons work without a selection; the rest return early
		// when nothing is selected.
		if(button.field_146127_k >= 100) { cat = XFCommandDefinition.Category.values()[button.field_146127_k - 100]; scroll = 0; return; }
		if(button.field_146127_k == 4) { pending = true; PacketDispatcher.wrapper.sendToServer(new XFMenuDataRequestPacket()); return; }
		if(button.field_146127_k == 5) { field_146297_k.func_147108_a(new GUIXenofactionsTutorial()); return; }
		// Id 6 comes back through the yes/no callback, with the flag file path as the second line.
		if(button.field_146127_k == 6) { field_146297_k.func_147108_a(new GuiYesNo(this, "Reset Xenofactions tutorial?", GUIXenofactionsTutorial.getFlagFile().getAbsolutePath(), 6)); return; }
		if(selected == null) return;
		String cmd = command();
		// Copy puts the usage text on the clipboard, not the built command, and skips validation.
		if(button.field_146127_k == 3) { func_146275_d(selected.usage); return; }
		// Chat and run both need every argument to pass; a failure leaves its message in
		// validation.
		if(!validate()) return;
		if(button.field_146127_k == 2) { field_146297_k.func_147108_a(new GuiChat(cmd)); return; }
		if(button.field_146127_k == 1) {
			// dangerous commands need a confirmation (id 9) before being sent
			if(selected.dangerous) field_146297_k.func_147108_a(new GuiYesNo(this, loc("xf.confirm.title"), cmd, 9));
			else send(cmd);
		}
	}

	@Override
	public void func_73878_a(boolean ok, int id) {
		if(ok && id == 6) GUIXenofactionsTutorial.deleteFlag();
		if(ok && id == 9) send(command());
		else field_146297_k.func_147108_a(this);
	}

	private void send(String cmd) {
		// Sends the line as the player's chat message, then closes the menu.
		if(field_146297_k.field_71439_g != null) field_146297_k.field_71439_g.func_71165_d(cmd);
		field_146297_k.func_147108_a(null);
	}

	/**
	 * Stops at the first failing argument. Numbers are checked after trimming and only when
	 * non-empty, so " 12 " passes INTEGER, "1.5" fails INTEGER but passes DECIMAL, and an empty
	 * optional number passes.
	 */
	private boolean validate() {
		validation = "";
		for(int i = 0; i < selected.arguments.length; i++) {
			XFCommandArgument argument = selected.arguments[i];
			String value = val(i);
			if(argument.required && value.trim().isEmpty()) { validation = loc("xf.validation.required"); return false; }
			for(int j = 0; j < value.length(); j++) {
				char c = value.charAt(j);
				if(c == '\n' || c == '\r' || Character.isISOControl(c)) { validation = loc("xf.validation.control"); return false; }
			}
			if(argument.type == XFCommandArgument.Type.INTEGER && !value.trim().isEmpty()) try { Integer.parseInt(value.trim()); } catch(Exception ignored) { validation = loc("xf.validation.integer"); return false; }
			if(argument.type == XFCommandArgument.Type.DECIMAL && !value.trim().isEmpty()) try { Double.parseDouble(value.trim()); } catch(Exception ignored) { validation = loc("xf.validation.decimal"); return false; }
		}
		return true;
	}

	/**
	 * Empty values are dropped, not kept as blanks, so later values move up: fields "" and "bob"
	 * give ["bob"]. With no selection the result is empty.
	 */
	private String command() {
		List<String> vals = new ArrayList<>();
		if(selected != null) for(int i = 0; i < selected.arguments.length; i++) {
			XFCommandArgument argument = selected.arguments[i];
			String value = val(i);
			if(!argument.preserveSpaces) value = value.trim();
			if(!value.isEmpty()) vals.add(value);
		}
		return selected == null ? "" : selected.buildCommand(vals);
	}

	private String val(int i) { GuiTextField field = fields.get("a" + i); return field == null ? "" : field.func_146179_b(); }
	@Override public void func_73876_c() { search.func_146178_a(); for(GuiTextField field : fields.values()) field.func_146178_a(); }
	/**
	 * Exceptions from the base click handling are ignored, so the text fields and the row hit test
	 * still see the click.
	 */
	@Override protected void func_73864_a(int mouseX, int mouseY, int b) { try { super.func_73864_a(mouseX, mouseY, b); } catch(Exception ignored) {} search.func_146192_a(mouseX, mouseY, b); for(GuiTextField field : fields.values()) field.func_146192_a(mouseX, mouseY, b);
		int x = 154;
		int y = 50;
		List<XFCommandDefinition> list = list();
		// Picking a row re-runs layout, which recreates the fields even when that row was already
		// selected.
		for(int i = scroll; i < list.size() && y < field_146295_m - 32; i++, y += 18) {
			if(mouseX >= x && mouseX < Math.min(field_146294_l / 2 - 4, x + 150) && mouseY >= y && mouseY < y + 17) { selected = list.get(i); func_73866_w_(); break; }
		}
	}

	/**
	 * Key code 1 is Escape, which closes the menu. A key the search field takes resets scroll, as
	 * the list changes.
	 */
	@Override protected void func_73869_a(char c, int key) { if(search.func_146206_l() && search.func_146201_a(c, key)) scroll = 0; for(GuiTextField field : fields.values()) if(field.func_146206_l()) field.func_146201_a(c, key); if(key == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null); }
	/**
	 * Each wheel notch moves one row. A negative delta scrolls down, and scroll stays between 0 and
	 * the last row.
	 */
	@Override public void func_146274_d() { super.func_146274_d(); int wheel = Mouse.getEventDWheel(); if(wheel != 0) scroll = Math.max(0, Math.min(list().size() - 1, scroll + (wheel < 0 ? 1 : -1))); }

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// Background, status, search, list and detail panel come first; the base call at the end
		// draws the buttons over them.
		func_146276_q_();
		func_73732_a(field_146289_q, loc("xf.menu.title"), field_146294_l / 2, 8, 0xFFFFFF);
		func_73731_b(field_146289_q, pending ? loc("xf.menu.loading") : loc("xf.menu.ready"), 8, 8, 0xA0A0A0);
		search.func_146194_f();
		func_73731_b(field_146289_q, loc("xf.menu.search"), 8, 16, 0xA0A0A0);
		int x = 154;
		int y = 50;
		List<XFCommandDefinition> list = list();
		for(int i = scroll; i < list.size() && y < field_146295_m - 32; i++, y += 18) {
			XFCommandDefinition def = list.get(i);
			// The selected row gets a bluish tint, and dangerous commands get red text.
			func_73734_a(x, y, Math.min(field_146294_l / 2 - 4, x + 150), y + 17, def == selected ? 0x805050A0 : 0x80000000);
			func_73731_b(field_146289_q, loc(def.displayKey), x + 3, y + 5, def.dangerous ? 0xFF8080 : 0xFFFFFF);
		}
		if(selected != null) {
			int detailX = Math.max(field_146294_l / 2, 310);
			func_73731_b(field_146289_q, loc(selected.displayKey), detailX, 28, 0xFFFF80);
			func_73731_b(field_146289_q, loc(selected.descriptionKey), detailX, 42, 0xE0E0E0);
			func_73731_b(field_146289_q, loc("xf.menu.usage") + ": " + selected.usage, detailX, 56, 0xA0FFA0);
			func_73731_b(field_146289_q, loc("xf.menu.aliases") + ": " + Arrays.toString(selected.aliases), detailX, 68, 0xA0A0A0);
			// Admin commands show the admin label; others show their faction rank, or the none
			// label when it is null.
			func_73731_b(field_146289_q, loc("xf.menu.requirements") + ": " + (selected.isAdmin() ? loc("xf.permission.admin") : selected.factionRank == null ? loc("xf.permission.none") : selected.factionRank), detailX, 80, 0xA0A0A0);
			// Rebuilt every frame, so the preview follows typing.
			func_73731_b(field_146289_q, loc("xf.menu.preview") + ": " + command(), detailX, 92, 0xFFFFFF);
			int argY = 104;
			for(int i = 0; i < selected.arguments.length; i++) {
				func_73731_b(field_146289_q, loc(selected.arguments[i].nameKey), detailX, argY - 10, 0xA0A0A0);
				GuiTextField fieldView = fields.get("a" + i);
				if(fieldView != null) fieldView.func_146194_f();
				argY += 34;
			}
			if(!validation.isEmpty()) func_73731_b(field_146289_q, validation, detailX, field_146295_m - 36, 0xFF8080);
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	/**
	 * A command is listed only if it is in the current category and is not admin-only unless the
	 * player is an operator. It must also not be gated on "tdm" while that is disabled, and its
	 * lowercased name, description, usage and aliases must contain the lowercased query. An empty
	 * query matches all.
	 */
	private List<XFCommandDefinition> list() {
		String query = search == null ? "" : search.func_146179_b().toLowerCase();
		List<XFCommandDefinition> result = new ArrayList<>();
		for(XFCommandDefinition def : XFCommandCatalog.getCommands()) {
			if(def.category != cat) continue;
			if(def.isAdmin() && !data.operator) continue;
			if("tdm".equals(def.configRequirement) && !data.tdmEnabled) continue;
			String hay = (loc(def.displayKey) + " " + loc(def.descriptionKey) + " " + def.usage + " " + Arrays.toString(def.aliases)).toLowerCase();
			if(query.length() == 0 || hay.contains(query)) result.add(def);
		}
		return result;
	}

	private static String loc(String key) {
		String text = StatCollector.func_74838_a(key);
		// A key with no translation comes back unchanged and is replaced by a fixed text, which
		// the search in list() then also matches.
		return text == null || text.equals(key) ? "Missing translation" : text;
	}
}
