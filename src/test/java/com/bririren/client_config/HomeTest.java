/*
 * Tests adding and deleting a home on a PostgreSQL server through CConfig, with web services
 * started once per class on free loopback ports. Each test gets a fresh installation folder whose
 * name contains a space. The HomeTestAdd and HomeTestDrop databases are dropped both before and
 * after every test, together with the shared global connection and any open windows, so a run that
 * stopped halfway leaves nothing behind. The dialog tests drive dlgConfigAdd2 and dlgConfigDelete
 * through Gui and compare the message that each OK or Delete click shows.
 */
package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import java.awt.Graphics;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Add Home and Delete Home on PostgreSQL, through CConfig as the dialogs call it, in a folder with a space. */
class HomeTest {

    private static String shop;
    private static String otherDbId;
    private TestInstall install;

    @BeforeAll
    static void startServices() throws Exception {
        shop = TestInstall.services("Shop1", "Shop one", "N", "DB001");
        // A second set of services for the same home answers DB002, so pointing the AP URL at it
        // makes the AP and Transfer services disagree on the DB_ID, as the dialog test needs.
        otherDbId = TestInstall.services("Shop1", "Shop one", "N", "DB002");
    }

    @AfterAll
    static void stopServices() {
        TestInstall.stopServices();
    }

    @BeforeEach
    void setUp() throws Exception {
        install = TestInstall.create("install folder ");
        // Dropping first also clears databases left by an earlier run that ended before its own
        // clean-up.
        dropDatabases();
    }

    @AfterEach
    void dropDatabases() throws Exception {
        Gui.closeAll();
        // PostgreSQL will not drop a database that still has open sessions, so the program's
        // global connection is closed and cleared before the drops.
        if (CGlobal.m_Conn != null) {
            CGlobal.m_Conn.close();
            CGlobal.m_Conn = null;
        }
        try (Connection conn = new CDatabase().fGetConnect("postgres")) {
            // DROP DATABASE cannot run inside a transaction block, hence autocommit.
            conn.setAutoCommit(true);
            conn.createStatement().execute("DROP DATABASE IF EXISTS \"HomeTestAdd\"");
            conn.createStatement().execute("DROP DATABASE IF EXISTS \"HomeTestDrop\"");
        }
    }

    /**
     * Fills a CConfig with DB001, the Shop one description, both WSDLs on the DB001 services and
     * internal flag Y, so fCreate_Home gets everything it reads.
     */
    private CConfig config(String home) {
        CConfig cconfig = new CConfig();
        cconfig.m_DB_ID = "DB001";
        cconfig.m_Home_Name = home;
        cconfig.m_Home_Description = "Shop one";
        cconfig.m_AP_WSDL = shop + "/EPB_AP_EPB/EPB_AP?wsdl";
        cconfig.m_Trans_WSDL = shop + "/EPB_TRANS_EPB/EPB_TRANS?wsdl";
        cconfig.m_INTERNAL_STR = "Y";
        return cconfig;
    }

    /**
     * Looks the name up in pg_database through the postgres database, since the home's own
     * database may be gone.
     */
    private static boolean databaseExists(String name) throws Exception {
        try (Connection conn = new CDatabase().fGetConnect("postgres");
                PreparedStatement stmt = conn.prepareStatement("select 1 from pg_database where datname = ?")) {
            stmt.setString(1, name);
            return stmt.executeQuery().next();
        }
    }

    @Test
    void addHomeCopiesModelWritesSettingCreatesAndPatchesTheDatabaseAndListsIt() throws Exception {
        assertTrue(config("HomeTestAdd").fCreate_Home());

        // The run script copied from MODEL must be executable by its owner, but neither writable
        // nor executable by others.
        Set<PosixFilePermission> script = Files.getPosixFilePermissions(
                install.base.resolve("HomeTestAdd/Data/Script/RUN_SCRIPT.command"));
        assertTrue(script.contains(PosixFilePermission.OWNER_EXECUTE), script.toString());
        assertFalse(script.contains(PosixFilePermission.OTHERS_WRITE), script.toString());
        assertFalse(script.contains(PosixFilePermission.OTHERS_EXECUTE), script.toString());
        String setting = install.read("HomeTestAdd/Setting.xml");
        for (String element : new String[] { "<HOME>HomeTestAdd</HOME>", "<DB_ID>DB001</DB_ID>",
                "<TRANS_URL>" + shop + "/EPB_TRANS_EPB/EPB_TRANS?wsdl</TRANS_URL>",
                "<EPB_URL>" + shop + "/EPB_AP_EPB/EPB_AP?wsdl</EPB_URL>", "<INTERNAL>Y</INTERNAL>" }) {
            assertTrue(setting.contains(element), element);
        }
        // The new database must already be patched: version row 1 and exactly five tables in the
        // public schema.
        try (Connection conn = new CDatabase().fGetConnect("HomeTestAdd")) {
            ResultSet version = conn.createStatement().executeQuery("select EP_VER_NUM from ep_version");
            assertTrue(version.next());
            assertEquals(1, version.getInt(1));
            ResultSet tables = conn.createStatement().executeQuery(
                    "select count(*) from information_schema.tables where table_schema = 'public'");
            tables.next();
            assertEquals(5, tables.getInt(1));
        }
        assertTrue(new CEPB_XML().fExist_Home(CGlobal.m_BASE_PATH + "EPB.xml", "HomeTestAdd"));
    }

    @Test
    void deleteHomeDropsTheDatabaseTheFolderAndEachEntry() throws Exception {
        config("HomeTestDrop").fCreate_Home();
        new CEPB_XML().fCreate_Home(CGlobal.m_BASE_PATH + "EPB.xml", "HomeTestDrop", "Shop one");
        // Only the home name is set, so deletion has to find the database, folder and EPB.xml
        // entry from the name alone.
        CConfig cconfig = new CConfig();
        cconfig.m_Home_Name = "HomeTestDrop";

        assertTrue(cconfig.fDrop_Home());

        assertFalse(databaseExists("HomeTestDrop"));
        assertFalse(Files.exists(install.base.resolve("HomeTestDrop")));
        assertFalse(new CEPB_XML().fExist_Home(CGlobal.m_BASE_PATH + "EPB.xml", "HomeTestDrop"));
    }

    @Test
    void addHomeIsRefusedWhileMergePatchIsLocked() throws Exception {
        // Holding the merge-patch lock here makes fCreate_Home's own lock attempt fail. It must
        // then throw before copying the folder or creating the database.
        CLock held = new CLock();
        held.m_File = CGlobal.m_BASE_PATH + "Merge_Patch.lock";
        assertTrue(held.fLock());
        try {
            Exception refused = assertThrows(Exception.class, config("HomeTestAdd")::fCreate_Home);
            assertTrue(refused.getMessage().startsWith("Lock " + held.m_File + " fail."), refused.getMessage());
            assertFalse(Files.exists(install.base.resolve("HomeTestAdd")));
            assertFalse(databaseExists("HomeTestAdd"));
        } finally {
            // Released in finally so that later tests can take the lock again.
            held.fUnLock();
        }
    }

    @Test
    void secondStepRefusesEmptyFieldsADbIdTheServicesAnswerDifferentlyAndAKnownNameThenShowsItsWaitMessage()
            throws Exception {
        // Listing Shop1 in EPB.xml is what makes the final name check answer Home name exist.
        new CEPB_XML().fCreate_Home(CGlobal.m_BASE_PATH + "EPB.xml", "Shop1", "Shop one");
        CGlobal.m_cweb_client = new CWeb_Client();
        CGlobal.m_cweb_client.m_TRANS_URL = shop + "/EPB_TRANS_EPB/EPB_TRANS?wsdl";
        CGlobal.m_cweb_client.m_AP_URL = otherDbId + "/EPB_AP_EPB/EPB_AP?wsdl";
        dlgConfigAdd2 dialog = new dlgConfigAdd2(null, false);
        dialog.m_ASP = "Y";
        Gui.show(dialog);

        // The checks come in this order: an empty DB_ID, an empty home name, the services
        // disagreeing, then a known name. Each step fixes one field and exposes the next message.
        assertEquals("DB_ID is empty,please contact administrator", Gui.clickForMessage(Gui.button(dialog, "OK")));
        Gui.field(dialog, "txtDB_ID").setText("DB001");
        assertEquals("Please input Home Name", Gui.clickForMessage(Gui.button(dialog, "OK")));
        Gui.field(dialog, "txtHome_Name").setText("Shop1");
        assertEquals("URL error or DB_ID Setting error!", Gui.clickForMessage(Gui.button(dialog, "OK")));
        CGlobal.m_cweb_client.m_AP_URL = shop + "/EPB_AP_EPB/EPB_AP?wsdl";
        assertEquals("Home name exist", Gui.clickForMessage(Gui.button(dialog, "OK")));

        AtomicBoolean waitMessagePainted = new AtomicBoolean();
        JLabel waitMessage = Gui.find(dialog, JLabel.class, l -> "lblMessage".equals(l.getName()));
        // The label UI is swapped on the event thread for one that records any paint of
        // lblMessage. The flag then shows the wait label was drawn during the successful add, not
        // only given its text.
        SwingUtilities.invokeAndWait(() -> waitMessage.setUI(new BasicLabelUI() {
            @Override
            public void paint(Graphics g, JComponent c) {
                waitMessagePainted.set(true);
                super.paint(g, c);
            }
        }));
        // A name not in EPB.xml passes every check, and its database is dropped after the test.
        Gui.field(dialog, "txtHome_Name").setText("HomeTestAdd");
        assertEquals("Success", Gui.clickForMessage(Gui.button(dialog, "OK")));
        assertTrue(waitMessagePainted.get());
    }

    @Test
    void deleteDialogListsTheHomesAndAsksForASelection() throws Exception {
        new CEPB_XML().fCreate_Home(CGlobal.m_BASE_PATH + "EPB.xml", "Shop1", "Shop one");
        dlgConfigDelete dialog = new dlgConfigDelete(null, false);
        Gui.show(dialog);
        JTable table = Gui.find(dialog, JTable.class, t -> true);
        assertEquals(1, table.getRowCount());
        assertEquals("Shop1", table.getValueAt(0, 0));
        // The description listed as Shopone lacks the space that the entry was stored with.
        assertEquals("Shopone", table.getValueAt(0, 1));
        // Delete with no row selected is refused with a message instead of deleting.
        assertEquals("Please select a home", Gui.clickForMessage(Gui.button(dialog, "Delete")));
    }
}
