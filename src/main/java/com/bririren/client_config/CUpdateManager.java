package com.bririren.client_config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;

/**
 * Holds no state; fRunSQL is static and keeps all parse state in locals, so separate calls share
 * only the connection passed in.
 */
public class CUpdateManager {

    public CUpdateManager() {
    }

    /**
     * Each statement runs as soon as its end is read, so statements before a parse error have
     * already been sent when the exception is thrown. Returns only true; every failure surfaces as
     * an exception.
     */
    public static boolean fRunSQL(Connection conn, String sFileName) throws Exception {
        String sMessage = "";
        BufferedReader bufferReader = null;

        try {
            FileReader fileReader = new FileReader(sFileName);
            bufferReader = new BufferedReader(fileReader);

            String sLine = "";
            String sLine_Trim = "";
            String sLine_Begin_Two = "";
            String sLine_End_One = "";
            String sLine_End_Two = "";
            String sLine_Temp = "";
            int iPosition = 0;
            boolean bProcedure_FLG = false;
            boolean bMark_FLG = false;
            boolean bFindSQL = false;
            // One CDatabase serves every statement, and its sMessage is read after each fExcuteSQL
            // call.
            CDatabase cdatabase = new CDatabase();

            String sSQL = "";
            do {
                if (sLine == null) {
                    break;
                }

                sLine = bufferReader.readLine();

                // At end of file the checks run in this order: an open comment is reported before
                // an open procedure, and pending text before the no-SQL case. Only a file with
                // balanced markers, no pending text and at least one executed statement ends
                // normally.
                if (sLine == null) {
                    if (bMark_FLG) {
                        sMessage = "Read file is over,but can't find Procedure OVER_FLG \"*/\"" + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    } else if (bProcedure_FLG) {
                        sMessage = "Read file is over,but can't find Procedure OVER_FLG \"--\\\"" + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    } else if (!sSQL.equals("")) {
                        sMessage = "Read file is over,but can't find OVER_FLG \";\"" + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    } else if (!bFindSQL) {
                        sMessage = "Can't find SQL " + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    } else {
                        break;
                    }

                }

                // Markers are matched on the trimmed line, but the untrimmed sLine is what gets
                // appended, so indentation inside statements is kept.
                sLine_Trim = sLine.trim();
                sLine_Begin_Two = "";
                sLine_End_One = "";
                sLine_End_Two = "";
                if (sLine_Trim.equals("")) {
                    continue;
                }

                if (sLine_Trim.equals("--/")) {
                    if (bProcedure_FLG) {
                        sMessage = "Can't find Procedure OVER_FLG \"--\\\"" + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    }
                    bProcedure_FLG = true;
                    continue;
                }

                if (sLine_Trim.equals("--\\")) {
                    if (bProcedure_FLG) {
                        // The body must keep at least one character after its last character is
                        // dropped. For example, "BEGIN x; END;" becomes "BEGIN x; END".
                        sSQL = sSQL.trim();
                        if (sSQL.length() < 2) {
                            sMessage = "Can't find Procedure SQL" + "\r\n" + sFileName;
                            CLog.fLog(sMessage);
                            throw new Exception(sMessage);
                        }
                        sSQL = sSQL.substring(0, sSQL.length() - 1);
                        CLog.fLogDebug("--------------------------------------------------------------------------");
                        CLog.fLogDebug(sSQL);
                        bFindSQL = true;
                        cdatabase.fExcuteSQL(conn, sSQL);
                        // A non-empty sMessage is only logged, and parsing goes on with the next
                        // statement.
                        if (!cdatabase.sMessage.equals("")) {
                            CLog.fLog("==========================================================================");
                            CLog.fLog(sSQL);
                            CLog.fLog(cdatabase.sMessage);
                            CLog.fLog("==========================================================================");
                        }
                        CLog.fLogDebug("--------------------------------------------------------------------------");

                        sSQL = "";
                        bProcedure_FLG = false;
                    } else {
                        sMessage = "Can't find Procedure BEGIN_FLG \"--/\"" + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    }
                    continue;
                }

                if (sLine_Trim.equals("/*/")) {
                    if (bMark_FLG) {
                        sLine_Begin_Two = "";
                        sLine_End_Two = "*/";
                    } else {
                        sLine_Begin_Two = "/*";
                        sLine_End_Two = "";
                    }
                } else {
                    if (sLine_Trim.length() >= 1) {
                        sLine_End_One = sLine_Trim.substring(sLine_Trim.length() - 1, sLine_Trim.length());
                    }
                    if (sLine_Trim.length() >= 2) {
                        sLine_Begin_Two = sLine_Trim.substring(0, 2);
                    }
                    if (sLine_Trim.length() >= 2) {
                        sLine_End_Two = sLine_Trim.substring(sLine_Trim.length() - 2, sLine_Trim.length());
                    }
                }

                if (sLine_End_Two.equals("*/") && sLine_Begin_Two.equals("/*")) {
                    continue;
                }

                if (sLine_Begin_Two.equals("/*")) {
                    if (bMark_FLG) {
                        sMessage = "Can't find Mark OVER_FLG \"*/\"" + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    } else {
                        bMark_FLG = true;
                    }
                    continue;
                }

                if (sLine_End_Two.equals("*/")) {
                    if (bMark_FLG) {
                        bMark_FLG = false;
                    } else {
                        sMessage = "Can't find Mark BEGIN_FLG \"/*\"" + "\r\n" + sFileName;
                        CLog.fLog(sMessage);
                        throw new Exception(sMessage);
                    }
                    continue;
                }

                // This skip comes before the procedure check, so "--" lines and lines inside a
                // block comment are also left out of procedure bodies.
                if (sLine_Begin_Two.equals("--") || bMark_FLG) {
                    continue;
                }

                if (bProcedure_FLG) {
                    if (sSQL.equals("")) {
                        sSQL = sLine;
                    } else {
                        sSQL = sSQL + "\n" + sLine;
                    }
                    continue;
                }

                if (sLine_End_One.equals(";")) {
                    // The cut is at the last ";" on the line. For example, "a; b;" yields "a; b".
                    iPosition = sLine.lastIndexOf(";");
                    sLine_Temp = sLine.substring(0, iPosition);
                    if (sSQL.equals("")) {
                        sSQL = sLine_Temp;
                    } else {
                        sSQL = sSQL + "\n" + sLine_Temp;
                    }
                    CLog.fLogDebug("--------------------------------------------------------------------------");
                    CLog.fLogDebug(sSQL);
                    bFindSQL = true;
                    cdatabase.fExcuteSQL(conn, sSQL);
                    if (!cdatabase.sMessage.equals("")) {
                        CLog.fLog("==========================================================================");
                        CLog.fLog(sSQL);
                        CLog.fLog(cdatabase.sMessage);
                        CLog.fLog("==========================================================================");
                    }
                    CLog.fLogDebug("--------------------------------------------------------------------------");

                    sSQL = "";
                    continue;
                }

                // A line without a terminator is joined to the pending statement with "\n". For
                // example, "SELECT a" then "FROM t;" runs "SELECT a\nFROM t".
                if (sSQL.equals("")) {
                    sSQL = sLine;
                } else {
                    sSQL = sSQL + "\n" + sLine;
                }
            } while (true);
            return true;
        } catch (Exception ex) {
            try {
                conn.rollback();
            } catch (Exception ex1) {
            }
            sMessage = "CUpdateManager.fRunSQL(): " + ex.toString();
            CLog.fLog(sMessage);
            throw ex;
        } finally {
            // Commit runs on both paths, after the rollback on failure, and the file is closed.
            // Their own errors are ignored.
            try {
                conn.commit();
            } catch (Exception ex) {
            }
            try {
                bufferReader.close();
            } catch (Exception ex) {
            }
        }
    }

    public static void main(String[] args) {
        try {
            String sFileName = "E:\\user\\ipt_Transfer\\EPB_Client_Update\\Test.sql";
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }
}
