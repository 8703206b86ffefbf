/*
 * Tests the proxy dialog against NETWORK.xml in the installation folder that CSetting.fGetBasePath
 * finds, as Main sets it. Each test starts without NETWORK.xml. Afterwards it deletes the file,
 * clears the HTTP proxy system properties and removes the default authenticator, because all three
 * are process-wide. The credentials helper, which MainProbe also prints, reports the user that the
 * default authenticator gives to a proxy challenge and to a server challenge.
 */
package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Authenticator;
import java.net.Authenticator.RequestorType;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** dlgProxy in the installation folder that the program takes from its classes, as Main sets it. */
class ProxyTest {

    private Path network;

    @BeforeEach
    void setUp() throws Exception {
        TestInstall.create();
        // Replaces the temporary folder that create set with the base path derived from the
        // program's classes, so NETWORK.xml is read and written where the dialog looks.
        CGlobal.m_BASE_PATH = new CSetting().fGetBasePath();
        network = Path.of(CGlobal.m_BASE_PATH, "NETWORK.xml");
        Files.deleteIfExists(network);
    }

    @AfterEach
    void tearDown() throws Exception {
        Gui.closeAll();
        Files.deleteIfExists(network);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Authenticator.setDefault(null);
    }

    /** Who the default authenticator answers a proxy's and a server's challenge as. */
    static String credentials() throws Exception {
        StringBuilder answers = new StringBuilder();
        // Asks once per requestor type, PROXY then SERVER, and prints null where nobody answers,
        // for example PROXY=user SERVER=null.
        for (RequestorType type : RequestorType.values()) {
            PasswordAuthentication answer = Authenticator.requestPasswordAuthentication("wsdl.test", null, 80, "http",
                    "", "basic", new URL("http://wsdl.test/"), type);
            answers.append(type).append('=').append(answer == null ? null : answer.getUserName()).append(' ');
        }
        return answers.toString().trim();
    }

    private dlgProxy open() throws Exception {
        return Gui.show(new dlgProxy(null, false));
    }

    private static String ok(dlgProxy dialog, boolean proxy, String host, String port) throws Exception {
        // The first check box found is taken as the proxy switch.
        Gui.find(dialog, JCheckBox.class, c -> true).setSelected(proxy);
        Gui.field(dialog, "txtHTTP_PROXY_HOST").setText(host);
        Gui.field(dialog, "txtHTTP_PROXY_PORT").setText(port);
        return Gui.clickForMessage(Gui.button(dialog, "OK"));
    }

    @Test
    void savesAppliesAndShowsAgainTheProxy() throws Exception {
        dlgProxy dialog = open();
        // The host is typed with surrounding spaces, but proxy.test is saved and applied trimmed.
        assertEquals("OK", ok(dialog, true, " proxy.test ", "3128"));

        assertTrue(Files.readString(network).contains("<HTTP_PROXYHOST>proxy.test</HTTP_PROXYHOST>"));
        assertEquals("proxy.test", System.getProperty("http.proxyHost"));
        assertEquals("3128", System.getProperty("http.proxyPort"));

        dlgProxy again = open();
        assertTrue(Gui.find(again, JCheckBox.class, c -> true).isSelected());
        assertEquals("proxy.test", Gui.field(again, "txtHTTP_PROXY_HOST").getText());
        assertEquals("3128", Gui.field(again, "txtHTTP_PROXY_PORT").getText());

        // Unticking the proxy and pressing OK again removes http.proxyHost from the system
        // properties.
        assertEquals("OK", ok(again, false, "proxy.test", "3128"));
        assertNull(System.getProperty("http.proxyHost"));
    }

    @Test
    void savingKeepsTheFtpProxyAndCredentialsWhichAnswerOnlyTheProxy() throws Exception {
        String kept = "<FTP_PROXYHOST>ftp.test</FTP_PROXYHOST><FTP_PROXYPORT>21</FTP_PROXYPORT>"
                + "<PROXY_USER>user</PROXY_USER><PROXY_PASSWORD>secret</PROXY_PASSWORD>";
        Files.writeString(network, "<SETTING><PROXY_FLG>N</PROXY_FLG><HTTP_PROXYHOST/><HTTP_PROXYPORT/>" + kept + "</SETTING>");

        assertEquals("OK", ok(open(), true, "proxy.test", "3128"));

        // Whitespace is removed before comparing, so the check passes however the saved XML is
        // laid out.
        assertTrue(Files.readString(network).replaceAll("\\s", "").contains(kept), Files.readString(network));
        // The kept user answers only proxy challenges, never a server's.
        assertEquals("PROXY=user SERVER=null", credentials());
    }

    @Test
    void aTickedProxyNeedsHostAndPort() throws Exception {
        dlgProxy dialog = open();
        // A host of spaces only counts as empty. Neither refusal writes NETWORK.xml.
        assertEquals("Please input Http Proxy Host", ok(dialog, true, "  ", "3128"));
        assertEquals("Please input Http Proxy Port", ok(dialog, true, "proxy.test", ""));
        assertFalse(Files.exists(network));
    }
}
