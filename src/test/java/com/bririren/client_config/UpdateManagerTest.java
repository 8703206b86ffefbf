/*
 * Tests how CUpdateManager.fRunSQL splits and runs a script file on a connection to the postgres
 * database. Each test writes patch.SQL into a fresh installation folder. The temporary tables and
 * pg_temp functions it creates end with the connection closed after the test, so nothing stays on
 * the server.
 */
package com.bririren.client_config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** CUpdateManager's script rules, on a PostgreSQL session whose temporary tables end with it. */
class UpdateManagerTest {

    private TestInstall install;
    private Connection conn;

    @BeforeEach
    void connect() throws Exception {
        install = TestInstall.create();
        conn = new CDatabase().fGetConnect("postgres");
    }

    @AfterEach
    void close() throws Exception {
        conn.close();
    }

    /**
     * Writes the script to patch.SQL, then returns whatever fRunSQL reports for that file.
     */
    private boolean run(String script) throws Exception {
        install.write("patch.SQL", script);
        return CUpdateManager.fRunSQL(conn, install.base.resolve("patch.SQL").toString());
    }

    @Test
    void runsStatementsAndProcedureBlocksAndSkipsComments() throws Exception {
        assertTrue(run("/* a comment block\n"
                + "   over two lines */\n"
                + "-- a comment line\n"
                + "CREATE TEMP TABLE t_rules (n integer,\n"
                + "  s varchar(10));\n"
                + "\n"
                + "INSERT INTO t_rules VALUES (1, 'a');\n"
                + "/*/\n"
                + "INSERT INTO t_rules VALUES (9, 'commented');\n"
                + "/*/\n"
                + "--/\n"
                + "CREATE FUNCTION pg_temp.f_rules() RETURNS integer AS $$\n"
                + "BEGIN\n"
                + "  RETURN 2;\n"
                + "END;\n"
                + "$$ LANGUAGE plpgsql;\n"
                + "--\\\n"
                + "INSERT INTO t_rules VALUES (pg_temp.f_rules(), 'b');\n"
                + "INSERT INTO t_rules VALUES ('not a number', 'c');\n"
                + "INSERT INTO t_rules VALUES (3, 'd');\n"
                + "INSERT INTO t_rules VALUES (4, 'e;f');\n"));

        ResultSet rows = conn.createStatement().executeQuery("select n || s from t_rules order by n");
        StringBuilder seen = new StringBuilder();
        while (rows.next()) {
            seen.append(rows.getString(1)).append(' ');
        }
        // Row 9 is absent, 3d shows that execution went on past the failing insert, and e;f shows
        // a quoted semicolon does not end a statement.
        assertEquals("1a 2b 3d 4e;f ", seen.toString());
    }

    @Test
    void unfinishedOrUnmatchedMarkersThrow() throws Exception {
        // Each case pairs a script with part of its expected message. The lowercase can't and the
        // capital Can't matter, since contains compares case-sensitively.
        String[][] cases = {
            { "", "Can't find SQL" },
            { "SELECT 1\n", "can't find OVER_FLG \";\"" },
            { "/* open\nSELECT 1;\n", "can't find Procedure OVER_FLG \"*/\"" },
            { "--/\nSELECT 1;\n", "can't find Procedure OVER_FLG \"--\\\"" },
            { "--/\n--/\n", "Can't find Procedure OVER_FLG \"--\\\"" },
            { "--\\\n", "Can't find Procedure BEGIN_FLG \"--/\"" },
            { "--/\n--\\\n", "Can't find Procedure SQL" },
            { "/* one\n/* two\n*/\n", "Can't find Mark OVER_FLG \"*/\"" },
            { "SELECT 1 */\n", "Can't find Mark BEGIN_FLG \"/*\"" },
        };
        for (String[] c : cases) {
            Exception thrown = assertThrows(Exception.class, () -> run(c[0]), c[0]);
            assertTrue(thrown.getMessage().contains(c[1]), c[0] + " gave " + thrown.getMessage());
        }
    }
}
