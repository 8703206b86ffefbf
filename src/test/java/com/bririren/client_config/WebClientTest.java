/*
 * Tests the web client and the first Add Home step against local Transfer and AP services that
 * TestInstall starts once, before all tests, from given home information. Each test builds a
 * client whose two WSDL URLs come from a service base. The dialog tests type those URLs into the
 * first step and press OK. They then check either the filled second dialog or the message text
 * shown.
 */
package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Add Home's first step against the stand-in Transfer and AP services. */
class WebClientTest {

    /**
     * Base URL of services whose home is Shop1, "Shop one", ASP flag N, DB id DB001 and INTERNAL
     * flag Y; all tests share it.
     */
    private static String shop;
    /**
     * Services with an empty home name and description, DB id DB009 and no INTERNAL flag.
     */
    private static String noHome;

    @BeforeAll
    static void startServices() throws Exception {
        shop = TestInstall.services("Shop1", "Shop one", "N", "DB001", "Y");
        noHome = TestInstall.services("", "", "N", "DB009");
    }

    @AfterAll
    static void stopServices() {
        TestInstall.stopServices();
    }

    @AfterEach
    void close() throws Exception {
        // Closing every window after each test keeps Gui.window from finding a dialog left over
        // from an earlier test.
        Gui.closeAll();
    }

    /**
     * Fields are set directly, so the Transfer and AP URLs may point at different services or be
     * swapped.
     */
    private static CWeb_Client client(String trans, String ap) {
        CWeb_Client client = new CWeb_Client();
        client.m_TRANS_URL = trans + "/EPB_TRANS_EPB/EPB_TRANS?wsdl";
        client.m_AP_URL = ap + "/EPB_AP_EPB/EPB_AP?wsdl";
        return client;
    }

    @Test
    void webClientReadsTypesHomeAndChecksFromBothServices() throws Exception {
        CWeb_Client client = client(shop, shop);
        assertEquals(1, client.fGet_TRANS_WSTYPE());
        assertEquals(2, client.fGet_AP_WSTYPE());
        assertArrayEquals(new String[] { "Shop1", "Shop one", "N", "DB001", "Y" }, client.fGet_Home_Information());
        // Without an INTERNAL flag the home information has four entries, not five.
        assertArrayEquals(new String[] { "", "", "N", "DB009" }, client(noHome, noHome).fGet_Home_Information());
        assertEquals("Shop1", client.fTrans_Trans_Check("DB001"));
        assertEquals("Shop1", client.fAP_Trans_Check("DB001"));
        // Only the DB id the services were started with gets the home name back; DB002 gets "".
        assertEquals("", client.fAP_Trans_Check("DB002"));
    }

    private static dlgConfigAddEpbId firstStep(String trans, String ap) throws Exception {
        TestInstall.create();
        dlgConfigAddEpbId dialog = new dlgConfigAddEpbId(null, false);
        Gui.show(dialog);
        Gui.field(dialog, "txtTrans_WSDL").setText(trans);
        Gui.field(dialog, "txtAP_WSDL").setText(ap);
        return dialog;
    }

    @Test
    void firstStepOpensTheSecondFilledFromTheTransferService() throws Exception {
        CWeb_Client urls = client(shop, shop);
        dlgConfigAddEpbId dialog = firstStep(urls.m_TRANS_URL, urls.m_AP_URL);
        Gui.click(Gui.button(dialog, "OK"));
        dlgConfigAdd2 second = Gui.window(dlgConfigAdd2.class);
        assertEquals("DB001", Gui.field(second, "txtDB_ID").getText());
        // With ASP flag N the DB id from the Transfer service is shown read-only.
        assertFalse(Gui.field(second, "txtDB_ID").isEditable());
        assertEquals("Shop1", Gui.field(second, "txtHome_Name").getText());
        assertEquals("Shop one", Gui.field(second, "txtHome_Description").getText());
        assertEquals("Y", second.m_INTERNAL_STR);
    }

    @Test
    void firstStepRefusesEmptyAndSwappedUrlsAndAServiceWithoutHome() throws Exception {
        CWeb_Client urls = client(shop, shop);
        // A single space is refused as empty, like an empty field.
        dlgConfigAddEpbId dialog = firstStep(urls.m_TRANS_URL, " ");
        assertEquals("AP WSDL is empty", Gui.clickForMessage(Gui.button(dialog, "OK")));
        Gui.field(dialog, "txtAP_WSDL").setText(urls.m_AP_URL);
        Gui.field(dialog, "txtTrans_WSDL").setText("");
        assertEquals("Transfer WSDL is empty", Gui.clickForMessage(Gui.button(dialog, "OK")));
        // With the URLs swapped, the Transfer field gets the AP WSDL, and the error names
        // EPB_TRANSService as not valid.
        Gui.field(dialog, "txtAP_WSDL").setText(urls.m_TRANS_URL);
        Gui.field(dialog, "txtTrans_WSDL").setText(urls.m_AP_URL);
        assertTrue(Gui.clickForMessage(Gui.button(dialog, "OK")).contains("EPB_TRANSService is not a valid service"));
        CWeb_Client empty = client(noHome, noHome);
        Gui.field(dialog, "txtAP_WSDL").setText(empty.m_AP_URL);
        Gui.field(dialog, "txtTrans_WSDL").setText(empty.m_TRANS_URL);
        assertEquals("Please contact administrator,set home information in webservice",
                Gui.clickForMessage(Gui.button(dialog, "OK")));
    }

    @Test
    void anAspHomeTakesDbIdAndNameFromSettingModel() throws Exception {
        // The Transfer service here has ASP flag Y and no INTERNAL flag. So the second step takes
        // DB777 and Branch7 from Setting_Model.xml instead of the service's DB001 and Shop1,
        // leaves the DB id editable and sets INTERNAL to "N".
        CWeb_Client urls = client(TestInstall.services("Shop1", "Shop one", "Y", "DB001"), shop);
        TestInstall install = TestInstall.create();
        install.write("Setting_Model.xml", "<SETTING><TRANS_URL>" + urls.m_TRANS_URL + "</TRANS_URL><EPB_URL>"
                + urls.m_AP_URL + "</EPB_URL><DB_ID>DB777</DB_ID><HOME>Branch7</HOME></SETTING>");
        // Unlike firstStep, no WSDL field is filled before OK is pressed.
        dlgConfigAddEpbId dialog = new dlgConfigAddEpbId(null, false);
        Gui.show(dialog);
        Gui.click(Gui.button(dialog, "OK"));
        dlgConfigAdd2 second = Gui.window(dlgConfigAdd2.class);
        assertEquals("DB777", Gui.field(second, "txtDB_ID").getText());
        assertTrue(Gui.field(second, "txtDB_ID").isEditable());
        assertEquals("Branch7", Gui.field(second, "txtHome_Name").getText());
        assertEquals("N", second.m_INTERNAL_STR);
    }
}
