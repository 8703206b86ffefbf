/*
 * Runs the tool's command-line modes against a fresh TestInstall and checks each run's output and
 * exit status. AH and DH must show their dialog and exit with 0. DS must call each EPB.xml home's
 * wrapper and the shortcut tool, judged by the logs left beside the stubs.
 */
package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandLineModesTest {

    @Test
    void addHomeAndDeleteHomeModesOpenTheirDialogAndEndWhenItCloses() throws Exception {
        TestInstall install = TestInstall.create();

        // The mode is given in lower case here and in upper case for DH below.
        TestInstall.Run add = install.run(MainProbe.class.getName(), dlgConfigAddEpbId.class.getName(), "ah");
        assertTrue(add.output().contains("showing dlgConfigAddEpbId"), add.output());
        // Status 0 is the System.exit(0) that follows the modal dialog in formWindowOpened.
        assertEquals("0", add.exit(), add.output());

        TestInstall.Run delete = install.run(MainProbe.class.getName(), dlgConfigDelete.class.getName(), "DH");
        assertTrue(delete.output().contains("showing dlgConfigDelete"), delete.output());
        assertEquals("0", delete.exit(), delete.output());
    }

    @Test
    void deleteServicesModeStopsAndRemovesEveryHomesServiceAndShortcut() throws Exception {
        TestInstall install = TestInstall.create();
        // Before any home or tool is written, DS must still exit with 0 and leave no shortcut log.
        TestInstall.Run none = install.run(Main.class.getName(), "DS");
        assertEquals("0", none.exit(), none.output());
        assertFalse(Files.exists(install.base.resolve("Tools/EPB_Shortcut.log")));

        install.write("EPB.xml", "<EPB><HOME><NAME>Shop1</NAME><DESC>One</DESC></HOME>"
                + "<HOME><NAME>Shop2</NAME><DESC>Two</DESC></HOME></EPB>");
        for (String home : new String[] { "Shop1", "Shop2" }) {
            TestInstall.copy(Path.of("stubs/wrapper.exe"), install.base.resolve(home + "/Trans/Wrapper/wrapper.exe"));
        }
        TestInstall.copy(Path.of("stubs/EPB_Shortcut.exe"), install.base.resolve("Tools/EPB_Shortcut.exe"));

        TestInstall.Run run = install.run(Main.class.getName(), "DS");

        assertEquals("0", run.exit(), run.output());
        String base = install.base + "/";
        // Each wrapper gets two calls, -p and then -r, each with wrapper.conf.
        assertEquals("-p wrapper.conf\n-r wrapper.conf\n", install.read("Shop1/Trans/Wrapper/wrapper.log"));
        assertEquals("-p wrapper.conf\n-r wrapper.conf\n", install.read("Shop2/Trans/Wrapper/wrapper.log"));
        // One line per home in EPB.xml order: for Shop1 it is "2, Shop1," followed by base/Shop1/
        // with a trailing slash.
        assertEquals("2, Shop1," + base + "Shop1/\n2, Shop2," + base + "Shop2/\n", install.read("Tools/EPB_Shortcut.log"));
    }
}
