/*
 * Tests XFMenuDataPacket. A round trip through a buffer replaces newlines with spaces and turns a
 * null string into an empty one. It caps strings at 64 characters and lists at 128 entries, while
 * the reader refuses a string longer than 256 or a list longer than 128. The second test builds
 * the packet for the player from a clowder's members, applicants, allies, enemy, warps and wars,
 * and checks that operator status and /xc warenable show up in it.
 */
package com.quaveren.packet.effect;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.quaveren.clowder.Clowder;
import com.quaveren.xfgui.XFMenuData;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;


import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XFMenuDataPacketTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Seventy é characters, longer than the 64 the packet keeps.
     */
    private static final String LONG = new String(new char[70]).replace('\0', 'é');

    @Test
    public void roundTripKeepsTheLimits() {
        XFMenuDataPacket packet = new XFMenuDataPacket();
        packet.data.currentFaction = "Rome\nEast";
        packet.data.currentRank = null;
        packet.data.operator = packet.data.xflagsEnabled = true;
        packet.data.members.add(LONG);
        for (int i = 0; i < 200; i++) packet.data.warps.add("w" + i);
        ByteBuf buf = Unpooled.buffer();
        packet.toBytes(buf);
        packet = new XFMenuDataPacket();
        packet.fromBytes(buf);
        XFMenuData data = packet.data;
        // The newline became a space and the null rank came back empty.
        assertEquals("Rome East||true false false true", data.currentFaction + "|" + data.currentRank + "|" + data.operator + " " + data.tdmEnabled + " " + data.customFlagsEnabled + " " + data.xflagsEnabled);
        assertEquals(asList(LONG.substring(0, 64)), data.members);
        assertEquals("w127", data.warps.get(127));
        // Of 200 warps, the first 128 are kept in order.
        assertEquals(128, data.warps.size());
        // readString accepts a length of exactly 256.
        assertEquals(256, XFMenuDataPacket.readString(Unpooled.buffer().writeShort(256).writeZero(256)).length());
        // The faction string, then the first list, too long.
        ByteBuf[] bad = {Unpooled.buffer().writeShort(257).writeZero(257), Unpooled.buffer().writeLong(0).writeShort(129)};
        String[] errors = {"XF menu string too long", "XF menu list too long"};
        for (int i = 0; i < 2; i++) {
            try {
                new XFMenuDataPacket().fromBytes(bad[i]);
                fail();
            } catch (RuntimeException e) {
                assertEquals(errors[i], e.getMessage());
            }
        }
    }

    @Test
    public void builtForAPlayerInAClowder() throws Exception {
        Main.start("--gameDir", tmp.newFolder().getPath());
        Clowder rome = new Clowder("Rome", "Player");
        rome.members.put("Ann", Clowder.OFFICER);
        rome.applications.add("Bob");
        rome.alliesS.put("Ostia", new Clowder("Ostia", "Oz"));
        rome.enemy = new Clowder("Carthage", "Hanno");
        rome.warps.put("gate", new int[3]);
        rome.activeWars.add("Carthage");
        XFMenuData data = new XFMenuDataPacket(Main.player).data;
        // Every list is filled from the clowder, and the flags list holds five colours.
        assertEquals("Rome 2 [Player, Ann][Bob][Ostia][Carthage][gate][Carthage][Rome, Ostia, Carthage][Player][Red, Blue, Green, White, Black]",
                data.currentFaction + " " + data.currentRank + " " + data.members + data.applicants + data.allies + data.enemies + data.warps + data.activeWars + data.factions + data.onlinePlayers + data.flags);
        // Neither operator status nor TDM nor conquest flags apply before op.
        assertFalse(data.operator || data.tdmEnabled || data.xflagsEnabled);

        // /xc warenable turns the conquest flags entry on.
        Main.run("op 3");
        assertEquals("[chat] Wars are now enabled", Main.run("/xc warenable").get(0));
        data = new XFMenuDataPacket(Main.player).data;
        assertTrue(data.operator && data.xflagsEnabled);
        assertEquals("[chat] Wars are now disabled", Main.run("/xc wardisable").get(0));

        rome.members.remove("Player");
        data = new XFMenuDataPacket(Main.player).data;
        // Once the player leaves, the faction is empty and no members are sent.
        assertTrue(data.currentFaction.isEmpty() && data.members.isEmpty());
    }
}
