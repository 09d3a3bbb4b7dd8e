/*
 * Bundles a player's faction menu state on the server for a client GUI. The player constructor
 * fills an XFMenuData with operator and config flags, online player names, faction names and
 * visible flag names. When the player belongs to a faction, it also adds that faction's name,
 * rank, members, applicants, allies, enemy, warps and wars. Lists are capped at MAX entries and
 * strings are trimmed to LEN characters. toBytes and fromBytes use one fixed order, and the reader
 * rejects counts or lengths beyond those caps.
 */
package com.quaveren.packet.effect;

import com.quaveren.clowder.Clowder;
import com.quaveren.clowder.ClowderFlag;
import com.quaveren.command.CommandClowderAdmin;
import com.quaveren.config.XFConfig;
import com.quaveren.inventory.gui.GUIXenofactionsMenu;
import com.quaveren.xfgui.XFMenuData;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class XFMenuDataPacket implements IMessage {

	/**
	 * Caps the number of entries per list, both while building and on the wire; readList throws on
	 * a larger count.
	 */
	private static final int MAX = 128;
	/**
	 * Caps characters per string. A 64-character string encodes to at most 192 UTF-8 bytes, inside
	 * the LEN * 4 = 256 bound that readString accepts.
	 */
	private static final int LEN = 64;

	public XFMenuData data = new XFMenuData();

	public XFMenuDataPacket() {
	}

	public XFMenuDataPacket(EntityPlayerMP player) {
		this.data.operator = player.func_70003_b(3, "xclowder");
		this.data.tdmEnabled = XFConfig.enableTDM;
		this.data.customFlagsEnabled = XFConfig.enableCustomFactionFlags;
		this.data.xflagsEnabled = XFConfig.enableConquestFlagsCommand && CommandClowderAdmin.WARENABLED;

		// The raw list is typed as Object, hence the instanceof filter.
		for (Object o : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
			if (o instanceof EntityPlayerMP) {
				add(this.data.onlinePlayers, ((EntityPlayerMP) o).func_70005_c_());
			}
		}

		for (Clowder clowder : Clowder.clowders) {
			add(this.data.factions, clowder.name);
		}

		Clowder clowder = Clowder.getClowderFromPlayer(player);
		if (clowder != null) {
			this.data.currentFaction = lim(clowder.name);
			// The rank travels as the decimal text of the permission level, so 2 becomes "2".
			this.data.currentRank = String.valueOf(clowder.getPermLevel(player));
			this.data.members.addAll(limited(clowder.getMemberNames()));
			this.data.applicants.addAll(limited(clowder.applications));
			this.data.allies.addAll(limited(clowder.alliesS.keySet()));
			if (clowder.enemy != null) {
				add(this.data.enemies, clowder.enemy.name);
			}
			this.data.warps.addAll(limited(clowder.warps.keySet()));
			this.data.activeWars.addAll(limited(clowder.activeWars));
		}

		for (ClowderFlag flag : ClowderFlag.values()) {
			if (flag.show) {
				add(this.data.flags, flag.name);
			}
		}
	}

	/**
	 * Nulls and anything past the MAX-th entry are silently dropped, so 200 faction names keep
	 * only the first 128 in iteration order.
	 */
	private static void add(List<String> list, String value) {
		if (list.size() < MAX && value != null) {
			list.add(lim(value));
		}
	}

	private static List<String> limited(Collection<String> values) {
		List<String> out = new ArrayList<String>();
		if (values != null) {
			for (String value : values) {
				add(out, value);
			}
		}
		return out;
	}

	/**
	 * Null becomes empty, and CR or LF become spaces before trimming; a 70-character name keeps
	 * its first 64 characters.
	 */
	private static String lim(String s) {
		if (s == null) {
			return "";
		}
		s = s.replace('\n', ' ').replace('\r', ' ');
		return s.length() > LEN ? s.substring(0, LEN) : s;
	}

	/**
	 * Field order here must match fromBytes exactly; a change on one side misaligns every later
	 * read.
	 */
	@Override
	public void toBytes(ByteBuf buf) {
		writeString(buf, this.data.currentFaction);
		writeString(buf, this.data.currentRank);
		buf.writeBoolean(this.data.operator);
		buf.writeBoolean(this.data.tdmEnabled);
		buf.writeBoolean(this.data.customFlagsEnabled);
		buf.writeBoolean(this.data.xflagsEnabled);
		writeList(buf, this.data.onlinePlayers);
		writeList(buf, this.data.factions);
		writeList(buf, this.data.members);
		writeList(buf, this.data.applicants);
		writeList(buf, this.data.allies);
		writeList(buf, this.data.enemies);
		writeList(buf, this.data.warps);
		writeList(buf, this.data.cities);
		writeList(buf, this.data.flags);
		writeList(buf, this.data.activeWars);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.data.currentFaction = readString(buf);
		this.data.currentRank = readString(buf);
		this.data.operator = buf.readBoolean();
		this.data.tdmEnabled = buf.readBoolean();
		this.data.customFlagsEnabled = buf.readBoolean();
		this.data.xflagsEnabled = buf.readBoolean();
		readList(buf, this.data.onlinePlayers);
		readList(buf, this.data.factions);
		readList(buf, this.data.members);
		readList(buf, this.data.applicants);
		readList(buf, this.data.allies);
		readList(buf, this.data.enemies);
		readList(buf, this.data.warps);
		readList(buf, this.data.cities);
		readList(buf, this.data.flags);
		readList(buf, this.data.activeWars);
	}

	static void writeString(ByteBuf buf, String s) {
		byte[] bytes = lim(s).getBytes(StandardCharsets.UTF_8);
		buf.writeShort(bytes.length);
		buf.writeBytes(bytes);
	}

	static String readString(ByteBuf buf) {
		// The prefix is read unsigned, from 0 to 65535, and is checked before the array is
		// allocated.
		int len = buf.readUnsignedShort();
		if (len > LEN * 4) {
			throw new RuntimeException("XF menu string too long");
		}
		byte[] bytes = new byte[len];
		buf.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	static void writeList(ByteBuf buf, List<String> list) {
		// The count and the loop use the same cap, so the written count always matches the entries
		// that follow.
		buf.writeShort(Math.min(MAX, list.size()));
		for (int i = 0; i < list.size() && i < MAX; i++) {
			writeString(buf, list.get(i));
		}
	}

	/**
	 * Appends to the given list rather than replacing it; a count above MAX throws before any
	 * string is read.
	 */
	static void readList(ByteBuf buf, List<String> list) {
		int len = buf.readUnsignedShort();
		if (len > MAX) {
			throw new RuntimeException("XF menu list too long");
		}
		for (int i = 0; i < len; i++) {
			list.add(readString(buf));
		}
	}

	public static class Handler implements IMessageHandler<XFMenuDataPacket, IMessage> {

		@Override
		public IMessage onMessage(XFMenuDataPacket message, MessageContext ctx) {
			handle(message);
			return null;
		}

		/**
		 * This method is kept client-only because it touches Minecraft. The runnable moves the GUI
		 * update onto the client's main thread instead of running it where the packet arrives.
		 */
		@SideOnly(Side.CLIENT)
		private void handle(final XFMenuDataPacket message) {
			Minecraft.func_71410_x().func_152344_a(new Runnable() {
				@Override
				public void run() {
					GUIXenofactionsMenu.receiveMenuData(message.data);
				}
			});
		}
	}
}
