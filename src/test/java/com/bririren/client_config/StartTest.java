/*
 * Starts the program in a separate JVM through MainProbe, from an installation folder whose name
 * contains a space. From the printed output it checks that DB_TYPE.xml and NETWORK.xml were read
 * and that the Home Config frame opened with all its buttons. A second test checks that both
 * reinstall buttons answer with the Windows-only message.
 */
package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest {

    @AfterEach
    void close() throws Exception {
        Gui.closeAll();
    }

    @Test
    void startReadsDbTypeAndProxyFromTheInstallationThenOpensHomeConfig() throws Exception {
        TestInstall install = TestInstall.create("install folder ");
        install.write("DB_TYPE.xml", "<SETTING><DB_TYPE>1</DB_TYPE></SETTING>");
        install.write("NETWORK.xml", "<SETTING><PROXY_FLG>Y</PROXY_FLG><HTTP_PROXYHOST>proxy.test</HTTP_PROXYHOST>"
                + "<HTTP_PROXYPORT>3128</HTTP_PROXYPORT><FTP_PROXYHOST/><FTP_PROXYPORT/>"
                + "<PROXY_USER>user</PROXY_USER><PROXY_PASSWORD>secret</PROXY_PASSWORD></SETTING>");

        TestInstall.Run run = install.run(MainProbe.class.getName(), JFrameMain.class.getName());

        assertTrue(run.output().contains("showing JFrameMain \"Home Config\" "), run.output());
        for (String button : new String[] { "Add Home", "Delete Home", "Network Proxy", "ReInstall PostgreSQL",
                "ReInstall Oracle", "Exit" }) {
            assertTrue(run.output().contains("[" + button + "]"), button);
        }
        // Type 1 and the proxy host and port come from the XML files, and the stored user answers
        // only the proxy challenge.
        assertTrue(run.output().contains("DB_TYPE=1 http.proxyHost=proxy.test http.proxyPort=3128 PROXY=user SERVER=null"),
                run.output());
        // The frame has no Cancel button, so MainProbe exits with 0 right after printing.
        assertEquals("0", run.exit());
    }

    @Test
    void reinstallIsOnlyForWindows() throws Exception {
        TestInstall.create();
        JFrameMain frame = new JFrameMain();
        Gui.show(frame);
        assertEquals("This function is only for Windows OS",
                Gui.clickForMessage(Gui.button(frame, "ReInstall PostgreSQL")));
        assertEquals("This function is only for Windows OS",
                Gui.clickForMessage(Gui.button(frame, "ReInstall Oracle")));
    }
}
