/*
 * Tests the command catalog: each id appears once among 126 entries, the list cannot be modified,
 * and whether an entry is enabled follows the TDM, conquest-flags and custom-flags settings in the
 * config file.
 */
package com.quaveren.xfgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XFCommandCatalogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static XFCommandDefinition find(String id) {
        for (XFCommandDefinition command : XFCommandCatalog.getCommands()) if (command.id.equals(id)) return command;
        // An unknown id fails the test with the id as the message.
        throw new AssertionError(id);
    }

    @Test
    public void catalogIsReadOnlyAndHoldsEveryEntryOnce() {
        List<XFCommandDefinition> commands = XFCommandCatalog.getCommands();
        Set<String> ids = new HashSet<String>();
        // Set.add returns false on a repeated id, which fails with that id.
        for (XFCommandDefinition command : commands) assertTrue(command.id, ids.add(command.id));
        assertEquals(126, ids.size());
        assertEquals("/tdm autobalance <on|off|now>", find("tdm_autobalance").usage);
        try {
            // Removing throws UnsupportedOperationException, so the returned list is read-only.
            commands.remove(0);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void configRequirementsFollowTheConfigFile() throws Exception {
        for (boolean on : new boolean[] {false, true}) {
            File dir = tmp.newFolder(), config = new File(dir, "config/xenofactions.cfg");
            config.getParentFile().mkdirs();
            // TDM and custom flags follow on, while conquest flags take the opposite value, so
            // each setting is checked both on and off.
            Files.write(config.toPath(), ("general.enableTDM=" + on + "\ngeneral.enableConquestFlagsCommand=" + !on + "\ngeneral.enableCustomFactionFlags=" + on + "\n").getBytes());
            Main.start("--gameDir", dir.getPath());
            assertEquals(on, XFCommandCatalog.isEnabled(find("tdm_help")));
            assertEquals(!on, XFCommandCatalog.isEnabled(find("xflags")));
            for (String id : new String[] {"c_flag_seturl", "c_flag_clear", "c_flag_reload"}) assertEquals(id, on, XFCommandCatalog.isEnabled(find(id)));
            // c_help stays enabled under both configs.
            assertTrue(XFCommandCatalog.isEnabled(find("c_help")));
        }
    }
}
