/*
 * Drives the older main dialog through Gui as a user would. It opens and cancels the Add Home and
 * Delete Home dialogs, then checks that reinstalling PostgreSQL is refused while the global
 * database type is 1.
 */
package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The older main dialog, dlgMain. */
class DlgMainTest {

    @AfterEach
    void close() throws Exception {
        Gui.closeAll();
    }

    @Test
    void opensAddAndDeleteHomeAndRefusesReinstallOutsidePostgresql() throws Exception {
        TestInstall.create();
        dlgMain main = new dlgMain(null, false);
        Gui.show(main);

        Gui.click(Gui.button(main, "Add Home"));
        dlgConfigAdd add = Gui.window(dlgConfigAdd.class);
        assertEquals("http://127.0.0.1:8080/EPB_TRANS_EPB/EPB_TRANS?wsdl", Gui.field(add, "txtTrans_WSDL").getText());
        Gui.click(Gui.button(add, "Cancel"));

        Gui.click(Gui.button(main, "Delete Home"));
        Gui.click(Gui.button(Gui.window(dlgConfigDelete.class), "Cancel"));

        // The type is a shared static, so it is set back to 0 right after the check for the tests
        // that follow.
        CGlobal.m_DB_TYPE = 1;
        assertEquals("This is not PostgreSQL Version", Gui.clickForMessage(Gui.button(main, "ReInstall PostgreSQL")));
        CGlobal.m_DB_TYPE = 0;
    }
}
