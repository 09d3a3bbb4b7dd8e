package com.quaveren.xfgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quaveren.config.XFConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class XFCommandCatalogTest {

    private static XFCommandDefinition find(String id) {
        for (XFCommandDefinition command : XFCommandCatalog.getCommands()) if (command.id.equals(id)) return command;
        throw new AssertionError(id);
    }

    @Test
    public void catalogIsReadOnlyAndHoldsEveryEntryOnce() {
        List<XFCommandDefinition> commands = XFCommandCatalog.getCommands();
        Set<String> ids = new HashSet<String>();
        for (XFCommandDefinition command : commands) assertTrue(command.id, ids.add(command.id));
        assertEquals(126, ids.size());
        try {
            commands.remove(0);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void configRequirementsFollowTheConfig() {
        XFConfig.enableTDM = false;
        XFConfig.enableConquestFlagsCommand = true;
        assertFalse(XFCommandCatalog.isEnabled(find("tdm_help")));
        assertTrue(XFCommandCatalog.isEnabled(find("xflags")));
        XFConfig.enableTDM = true;
        XFConfig.enableConquestFlagsCommand = false;
        assertTrue(XFCommandCatalog.isEnabled(find("tdm_help")));
        assertFalse(XFCommandCatalog.isEnabled(find("xflags")));
        assertTrue(XFCommandCatalog.isEnabled(find("c_help")));
    }

    @Test
    public void builtCommandJoinsRootSubAndValues() {
        XFCommandDefinition peace = find("c_peace");
        assertEquals("/clowder peace Rome Ostia", peace.buildCommand(Arrays.asList("Rome", "Ostia")));
        assertEquals("/cc hello all", find("cc").buildCommand(Arrays.asList("hello all")));
        assertTrue(find("xc_forcekick").isAdmin());
        assertFalse(find("c_kick").isAdmin());
    }
}
