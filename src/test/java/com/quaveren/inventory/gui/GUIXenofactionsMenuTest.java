/*
 * Drives the Xenofactions menu screen through launcher commands (keys, clicks, typing, ticks and
 * screenshots) and checks the text each screenshot reports. It first checks that every catalog
 * display, description and argument key has a translation. The flow covers loading, categories and
 * scrolling, field validation, copy and chat, running a command, a confirmation dialog,
 * operator-only and TDM-only entries, the tutorial flag file and search. Clicks are screen
 * coordinates, so moving any widget breaks the test.
 */
package com.quaveren.inventory.gui;

import static org.junit.Assert.*;

import com.quaveren.config.XFConfig;
import com.quaveren.xfgui.XFCommandArgument;
import com.quaveren.xfgui.XFCommandCatalog;
import com.quaveren.xfgui.XFCommandDefinition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.util.StatCollector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GUIXenofactionsMenuTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String run(String... lines) {
        List<String> out = new ArrayList<String>();
        // Runs each line in order and gathers all output, so a click sequence can be checked as
        // one string.
        for (String line : lines) out.addAll(Main.run(line));
        return String.join("\n", out);
    }

    private static String shot() {
        String texts = run("shot menu.png");
        // Every screenshot also fails on any untranslated text.
        assertFalse(texts, texts.contains("Missing translation"));
        return texts;
    }

    @Test
    public void menuFlowThroughTheLauncher() throws Exception {
        File dir = tmp.newFolder();
        Main.start("--gameDir", dir.getPath());
        for (XFCommandDefinition def : XFCommandCatalog.getCommands()) {
            String keys = def.displayKey + " " + def.descriptionKey;
            for (XFCommandArgument a : def.arguments) keys += " " + a.nameKey;
            // A key that translates to itself has no entry in the language file.
            for (String key : keys.split(" ")) assertNotEquals(key, StatCollector.func_74838_a(key));
        }
        assertEquals("[screen] GUIXenofactionsMenu", run("key X"));
        assertTrue(shot().contains("Loading..."));
        run("tick");
        // The menu shows Loading... until a tick delivers its data.
        assertTrue(shot().contains("Ready"));

        // Categories and the wheel; search at the end.
        run("click 20 135");
        assertTrue(shot().contains("Balance\n[text] Deposit\n[text] Withdraw"));
        run("wheel -1");
        // One wheel step scrolls the category list past Balance.
        assertFalse(shot().contains("Balance"));

        // A letter in a decimal field; Copy; Chat with a good value.
        assertEquals("", run("click 160 55", "click 320 110", "type 2.5x", "click 190 220"));
        assertTrue(shot().contains("Enter a number"));
        assertEquals("[clipboard] /c deposit <amount>", run("click 320 220"));
        assertEquals("[screen] GuiChat", run("click 320 110", "key BACK", "click 260 220"));
        // After Backspace removes the x, Chat opens with the command filled in.
        assertTrue(shot().contains("/clowder deposit 2.5_"));
        run("key ESCAPE", "key X", "tick");

        // A letter in an integer field; a blank required field; then Run.
        assertEquals("", run("click 20 55", "click 160 55", "click 320 110", "type x", "click 190 220"));
        assertTrue(shot().contains("Enter a whole number"));
        assertEquals("", run("click 20 75", "click 160 55", "click 190 220"));
        assertTrue(shot().contains("Fill in every required field"));
        run("click 320 110", "type New Rome");
        assertTrue(shot().contains("Command: /clowder create New Rome"));
        // Run closes the menu and sends the command, which this setup does not know.
        assertEquals("[chat] Unknown command. Try /help for a list of commands\n[screen] none", run("click 190 220"));

        // A destructive entry asks first; No returns to the menu and sends nothing.
        assertEquals("[screen] GuiYesNo", run("key X", "tick", "click 90 75", "click 160 91", "click 190 220").split("\n")[1]);
        // Choosing No on the dialog returns to the menu.
        assertEquals("[screen] GUIXenofactionsMenu", run("click 290 145"));

        // Admin entries for operators, tdm entries with tdm on; Refresh asks again.
        run("click 90 155");
        assertFalse(shot().contains("Admin help"));
        // Refresh after op 3 requests the data again, so Admin help appears; the same holds for
        // TDM after the config flag is set.
        run("op 3", "click 30 220", "tick");
        assertTrue(shot().contains("Admin help"));
        run("click 20 175");
        assertFalse(shot().contains("TDM help"));
        XFConfig.enableTDM = true;
        run("click 30 220", "tick");
        assertTrue(shot().contains("TDM help"));

        // The tutorial's done writes the flag; Reset tutorial asks, then deletes it.
        File flag = new File(dir, "xenofactions/tutorial.done");
        run("click 100 225", "click 200 220");
        assertTrue(shot().contains("Xenofactions tutorial (2/4)"));
        assertEquals("[screen] GUIXenofactionsMenu", run("click 300 220"));
        // Finishing the tutorial writes tutorial.done in the game folder.
        assertTrue(flag.isFile());
        run("click 150 225");
        // The first Reset click only asks, so the flag stays until the confirm click.
        assertTrue(flag.isFile());
        run("click 130 145");
        assertFalse(flag.exists());
        run("click 8 30", "type vote");
        String screen = shot();
        // Search keeps only matching entries, so Vote map shows and TDM help does not.
        assertTrue(screen.contains("Vote map") && !screen.contains("TDM help"));
    }
}
