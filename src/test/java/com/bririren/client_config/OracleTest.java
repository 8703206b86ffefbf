package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** DB_TYPE 1: database steps go to Oracle through its driver; no Oracle server runs here. */
class OracleTest {

    @AfterEach
    void backToPostgresql() {
        CGlobal.m_DB_TYPE = 0;
    }

    @Test
    void homeStepsConnectToOracleThroughItsDriver() throws Exception {
        TestInstall.create();
        CGlobal.m_DB_TYPE = 1;
        CConfig cconfig = new CConfig();
        cconfig.m_Home_Name = "Shop1";

        SQLException refused = assertThrows(SQLException.class, cconfig::fDrop_Home);

        assertEquals(12541, refused.getErrorCode(), refused.getMessage()); // ORA-12541: no listener on localhost:1523
    }
}
