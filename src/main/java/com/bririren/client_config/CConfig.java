/*
 * Sets up, rebuilds and removes client homes. Each home is a directory copied from MODEL under
 * CGlobal.m_BASE_PATH, plus a PostgreSQL database or an Oracle user of the same name, a
 * Setting.xml, an entry in EPB.xml and, on Windows, its own wrapper service and shortcut.
 * fCreate_Home and fDrop_Home act on one home named by the instance fields, so those fields must
 * be set first. fCreate_Homes reinstalls the database server, then reloads each listed home's
 * settings into the same fields and calls fCreate_Home for it. Every path shares CGlobal.m_Conn,
 * which is closed and reopened against different databases, and CGlobal.m_DB_TYPE, where 0 selects
 * PostgreSQL and any other value selects Oracle.
 */
package com.bririren.client_config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Holds the settings of one home at a time. The fields are overwritten per home by fCreate_Homes,
 * so one instance cannot describe two homes at once.
 */
public class CConfig {

  /**
   * The home name is used as the directory name under the base path, as the PostgreSQL database or
   * Oracle user name, and as the EPB_ suffix of the Windows service.
   */
  String m_Home_Name = "";
  String m_Home_Description = "";
  public String m_ASP = "";
  /**
   * Written verbatim into the INTERNAL element of Setting.xml; it stays "N" unless a caller or
   * fCreate_Homes sets it.
   */
  public String m_INTERNAL_STR = "N";
  public String m_DB_ID = "";
  String m_Trans_WSDL = "";
  String m_AP_WSDL = "";

  /**
   * Used only by fCreate_Home while CGlobal.m_ReInstalling is set; an empty site number skips the
   * SYS_SITE insert and the buffer rows.
   */
  String m_SITE_NUM = "";
  String m_MAC_KEY = "";
  
  /**
   * Stops and removes the home's Windows service, drops its database or user, deletes its
   * directory and finally removes it from EPB.xml. It returns true or throws.
   */
  public boolean fDrop_Home() throws Exception {
    try {

      String sHome_Name = "";
      sHome_Name = m_Home_Name;

      // Any open global connection is closed and replaced by one to the postgres maintenance
      // database or the SYSTEM account, because PostgreSQL refuses to drop the database a session
      // is connected to.
      CDatabase cdatabase = new CDatabase();
      if (CGlobal.m_Conn != null) {
        CGlobal.m_Conn.close();
        CGlobal.m_Conn = null;
      }
      if (CGlobal.m_DB_TYPE == 0) {
        CGlobal.m_Conn = cdatabase.fGetConnect("postgres");
      } else {
        CGlobal.m_Conn = cdatabase.fGetConnect("SYSTEM");
      }

      String sCmd_Param = "";
      String sCMD = "";
      String sParam = "";
      // Only OS type 0 has a service to remove. The wrapper is told to stop (-p) and then remove
      // (-r) the service before its files are deleted below. The shortcut tool gets "2," here,
      // where fCreate_Home passes "1,".
      switch (CGlobal.m_OS_TYPE) {
        case 0: //Windows
          sCmd_Param = "";
          sCMD = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.exe ";
          sParam = "-p wrapper.conf";
          sCmd_Param = sCMD + sParam;
          CRunCMD.fRunCMD(sCmd_Param);
          sParam = "-r wrapper.conf";
          sCmd_Param = sCMD + sParam;
          CRunCMD.fRunCMD(sCmd_Param);
          sCMD = CGlobal.m_BASE_PATH + "Tools/EPB_Shortcut.exe ";
          sParam = "2," + sHome_Name + "," + CGlobal.m_BASE_PATH + sHome_Name + "/";
          sCmd_Param = sCMD + sParam;
          CRunCMD.fRun(sCmd_Param);
          break;
        default:
          break;
      }
      

      String sSQL = "";
      if (CGlobal.m_DB_TYPE == 0) {
        // The quotes keep the name's case, matching the quoted name used in CREATE DATABASE;
        // unquoted names are folded to lower case by PostgreSQL.
        sSQL = "DROP DATABASE \"" + sHome_Name + "\"";
      } else {
        // CASCADE drops the user together with every object it owns.
        sSQL = "DROP USER " + sHome_Name + " cascade";
      }
      System.out.println(sSQL);
      // PostgreSQL will not run DROP DATABASE inside a transaction block, so autocommit is
      // switched on for this one statement and then turned back off for later callers of the
      // shared connection.
      CGlobal.m_Conn.setAutoCommit(true);
      cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
      CGlobal.m_Conn.setAutoCommit(false);

      //Delete EPOS Home-----------------------------
      CFileFunction cfilefunction = new CFileFunction();
      String sHome_Dir = CGlobal.m_BASE_PATH + sHome_Name;
      if (!cfilefunction.fDeleteDirFile(sHome_Dir)) {
      }

      //Modify EPB.xml-----------------------------
      CEPB_XML cepb_xml = new CEPB_XML();
      String sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
      // EPB.xml is edited last, so a failure earlier leaves the home still listed there.
      cepb_xml.fDelete_Home(sEPB_Setting_File, sHome_Name);

    } catch (Exception ex) {
      throw ex;
    }
    return true;
  }

  /**
   * Returns false as soon as any home listed in EPB.xml has both the given DB ID and transfer URL.
   * Otherwise it returns true, also when fGet_Homes returns null. A missing Setting.xml or element
   * makes item(0) or getFirstChild() null and the exception reaches the caller.
   */
  public boolean fCheck_Homes(String db_id,String trans_url) throws Exception {
    try {
      CEPB_XML cepb_xml = new CEPB_XML();
      String sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
      String[][] sHomes = cepb_xml.fGet_Homes(sEPB_Setting_File);
      if (sHomes == null) {
        return true;
      }
      // Row 0 of the array returned by fGet_Homes holds the home names; its length is the home
      // count.
      int iCount = sHomes[0].length;
      System.out.println("iCount="+iCount);
      CLog.fLogDebug("iCount="+iCount);
      
      String sDB_ID = "";
      String sTRANS_URL = "";
      String sEPB_URL = "";
      
      for (int i = 0; i < iCount; i++) {
        String sHome_Name = sHomes[0][i];
        CLog.fLogDebug("sHome_Name="+sHome_Name);
        
        String sSettingFile = CGlobal.m_BASE_PATH + sHome_Name + "/Setting.xml";
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();            
        // External general and parameter entities are turned off, so the parser does not fetch
        // outside content that a Setting.xml refers to.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();      
        Document doc = db.parse(sSettingFile);        
        
        sDB_ID = doc.getElementsByTagName("DB_ID").item(0).getFirstChild().getNodeValue();
        // Every space, CR and LF is stripped, not just the ends; for example " AB C\r\n" becomes
        // "ABC".
        sDB_ID = sDB_ID.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
        CLog.fLogDebug("sDB_ID ="+sDB_ID);
        
        sTRANS_URL = doc.getElementsByTagName("TRANS_URL").item(0).getFirstChild().getNodeValue();
        sTRANS_URL = sTRANS_URL.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
        CLog.fLogDebug("sTRANS_URL ="+sTRANS_URL);
        
        // EPB_URL is read and logged but takes no part in the comparison below.
        sEPB_URL = doc.getElementsByTagName("EPB_URL").item(0).getFirstChild().getNodeValue();
        sEPB_URL = sEPB_URL.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
        CLog.fLogDebug("sEPB_URL ="+sEPB_URL);
        
        // Both conditions must hold; a home with the same DB ID but a different URL does not block
        // creation.
        if((db_id.equals(sDB_ID))&(trans_url.equals(sTRANS_URL))){
            return false;
        }
        
      }
      
    } catch (Exception ex) {
      throw ex;
    }
    return true;
  }
  
  /**
   * Builds one home from the instance fields, in this order: lock, admin connection, copy MODEL,
   * write Setting.xml, create the database or user, run the table script, apply numbered patches,
   * add reinstall rows, register in EPB.xml, then set up the Windows service. A copy failure shows
   * a dialog and returns false. Any other failure throws and leaves earlier steps in place.
   */
  public boolean fCreate_Home() throws Exception {
    CLock clock = null;
    try {

      String sDB_ID = "";
      String sHome_Name = "";
      String sTrans_WSDL = "";
      String sAP_WSDL = "";

      String sFileFrom = "";
      String sFileTo = "";

      sDB_ID = m_DB_ID;
      sHome_Name = m_Home_Name;
      sTrans_WSDL = m_Trans_WSDL;
      sAP_WSDL = m_AP_WSDL;
      
       //Lock
      String sLockFile = CGlobal.m_BASE_PATH + "Merge_Patch.lock";
      // The lock file stops a home from being built while a patch merge holds the same file. The
      // finally block releases it on every exit path, including the early return false.
      clock = new CLock();
      clock.m_File = sLockFile;
      if (!clock.fLock()) {
        String sMessage = "Lock " + clock.m_File + " fail.\r\n"
                + "Patch file is merging,please wait a moment...";
        Exception exception = new Exception(sMessage);
        throw exception;
      }
        
      CDatabase cdatabase = new CDatabase();
      if (CGlobal.m_Conn != null) {
        CGlobal.m_Conn.close();
        CGlobal.m_Conn = null;
      }
      if (CGlobal.m_DB_TYPE == 0) {
        System.out.println("Connecting to Postgresql");
        CGlobal.m_Conn = cdatabase.fGetConnect("postgres");
      } else {
        System.out.println("Connecting to Oracle");
        CGlobal.m_Conn = cdatabase.fGetConnect("SYSTEM");
      }

      CFileFunction cfilefunction = new CFileFunction();
      sFileFrom = CGlobal.m_BASE_PATH + "MODEL";
      sFileTo = CGlobal.m_BASE_PATH + sHome_Name;
      // The whole MODEL tree becomes the new home, so scripts, the wrapper and Setting.xml all
      // live under the home directory afterwards.
      if (!cfilefunction.fCopyPathFile(sFileFrom, sFileTo)) {
        JOptionPane.showMessageDialog(null, "Copy file error");
        return false;
      }
      //Set Hidden Picture Dir
      String sPathPicture = CGlobal.m_BASE_PATH + sHome_Name + "/Shell/picture";
      cfilefunction.fSetHidden(sPathPicture);


      //Generate Setting.xml--------------------------------------------------------
      String sSetting_File = CGlobal.m_BASE_PATH + sHome_Name + "/Setting.xml";
      String sSetting_XML = "<?xml version='1.0' encoding='utf-8'?>\r\n"
              + "<SETTING>\r\n"
              + "<HOME>" + sHome_Name + "</HOME>\r\n"
              + "<DB_ID>" + sDB_ID + "</DB_ID>\r\n"
              + "<TRANS_URL>" + sTrans_WSDL + "</TRANS_URL>\r\n"
              + "<EPB_URL>" + sAP_WSDL + "</EPB_URL>\r\n"
              + "<INTERNAL>" + m_INTERNAL_STR + "</INTERNAL>\r\n"
              + "<DEBUG>N</DEBUG>\r\n"
              + "</SETTING>";
      // The old file is deleted first because the writer opens in append mode; without the delete
      // a rerun would append a second SETTING document.
      cfilefunction.fDeleteFile(sSetting_File);
      PrintWriter logFile = new PrintWriter(new FileWriter(sSetting_File, true), true);
      logFile.println(sSetting_XML);
      logFile.close();
      
      //Create Database (Postgresql) or User (Oracle)-------------------
      String sSQL = "";
      System.out.println("Create Database : " + sHome_Name + ", Please wait... ");
      if (CGlobal.m_DB_TYPE == 0) {
        // The database is created quoted so its case matches the quoted DROP in fDrop_Home and the
        // later fGetConnect(sHome_Name).
        sSQL = "CREATE DATABASE \"" + sHome_Name + "\" WITH OWNER = \"EPB\" ENCODING = 'UTF8'";
        CGlobal.m_Conn.setAutoCommit(true);
        CLog.fLogDebug(sSQL);
        cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
        CGlobal.m_Conn.setAutoCommit(false);
      } else {
        // Autocommit is on for the whole Oracle block, so each CREATE and GRANT takes effect at
        // once. A failure part way through leaves the user with only the grants already run.
        CGlobal.m_Conn.setAutoCommit(true);
        sSQL = "CREATE USER " + sHome_Name
                + " IDENTIFIED BY CHANGE_ME DEFAULT TABLESPACE USERS TEMPORARY TABLESPACE TEMP PROFILE DEFAULT";
        CLog.fLogDebug("CREATE USER " + sHome_Name);
        cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
        sSQL = "GRANT CONNECT TO " + sHome_Name;
        cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
        sSQL = "GRANT RESOURCE TO " + sHome_Name;
        cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
        sSQL = "GRANT CREATE ANY DIRECTORY TO " + sHome_Name;
        cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
        sSQL = "GRANT UNLIMITED TABLESPACE TO " + sHome_Name;
        cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
        sSQL = "GRANT CREATE ANY VIEW TO " + sHome_Name;
        CLog.fLogDebug(sSQL);
        cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
        CGlobal.m_Conn.setAutoCommit(false);
      }
      //Create Table---------------------------------------------------------------

      String sCmd_Param = "";
      String sCMD = "";
      String sParam = "";

      // Tables come from a script inside the copied home. PostgreSQL on Windows runs the batch
      // file and on OS type 1 runs the .command file; any other OS type runs no table script for
      // PostgreSQL.
      if (CGlobal.m_DB_TYPE == 0) {
        switch (CGlobal.m_OS_TYPE) {
          case 0://Windows
            sCMD = CGlobal.m_BASE_PATH + sHome_Name + "/Data/Script/RUN_SCRIPT.bat ";
            sParam = "9209 " + sHome_Name + " " + CGlobal.m_BASE_PATH;
            sCmd_Param = sCMD + sParam;
            CRunCMD.fRun(sCmd_Param);
            break;
          case 1://MAC OSX
            // Quoted, so that the shell keeps a path with spaces as one word.
            sCMD = "\"" + CGlobal.m_BASE_PATH + sHome_Name + "/Data/Script/RUN_SCRIPT.command\" ";
            sParam = sHome_Name;
            sCmd_Param = sCMD + sParam;
            System.out.println(sCmd_Param);
            CRunCMD.fRunAppWaitMAC(sCmd_Param);
            break;
        }
      } else {
        // The 10.2.0 sqlplus path is tried first and the 11.2.0 path is used when that file does
        // not exist. Either one then logs in as the new user to run DNC.SQL.
        sCMD = CGlobal.m_BASE_PATH + "oraclexe/app/oracle/product/10.2.0/server/BIN/sqlplus.exe ";
        File fSqlPlus = new File(sCMD);
        if(!fSqlPlus.exists()){
            sCMD = CGlobal.m_BASE_PATH + "oraclexe/app/oracle/product/11.2.0/server/BIN/sqlplus.exe ";
        }
        sCMD = sCMD + sHome_Name + "/CHANGE_ME @"
                + CGlobal.m_BASE_PATH + sHome_Name
                + "/Data/Script/CLIENT_SQL_ORACLE/DNC.SQL";
        sCmd_Param = sCMD;
        CRunCMD.fRun(sCmd_Param);
      }
      
      if (CGlobal.m_Conn != null) {
          CGlobal.m_Conn.close();
          CGlobal.m_Conn = null;
      }
      // From here the global connection points at the new home's own database or schema, which the
      // patch loop and version query rely on.
      CGlobal.m_Conn = cdatabase.fGetConnect(sHome_Name);
      
      Statement stmt = CGlobal.m_Conn.createStatement();
      sSQL = "select * from ep_version";

      // The version comes from the first ep_version row; an empty table leaves it at 0, so
      // patching starts at script 1.
      int ver_num = 0;
      ResultSet rst = stmt.executeQuery(sSQL);
      if (rst.next()) {
        ver_num = rst.getInt("EP_VER_NUM");
      }
      rst.close();
      stmt.close();
      
      String sScriptFile;
      CUpdateManager cupdatemanager = new CUpdateManager();

      // Apply patch scripts in version order until the next one is missing
      while (true) {
        ver_num++;

        
        if(CGlobal.m_DB_TYPE == 0){
            sScriptFile = CGlobal.m_BASE_PATH + sHome_Name + "/Data/Script/CLIENT_SQL/CLIENT_PATCH" + ver_num + ".SQL";
        }else{
            sScriptFile = CGlobal.m_BASE_PATH + sHome_Name + "/Data/Script/CLIENT_SQL_ORACLE/CLIENT_PATCH_ORACLE" + ver_num + ".SQL";
        }
        File file = new File(sScriptFile);
        if (!file.exists()) {
          break;
        }
        cupdatemanager.fRunSQL(CGlobal.m_Conn, sScriptFile);
      }

      // Both operands are always evaluated with &. The block runs only during a reinstall where
      // Information.xml supplied a site number.
      if (CGlobal.m_ReInstalling&(!m_SITE_NUM.equals(""))) {
        // The site number is spliced in as an SQL number, so fSqlNumber must parse it; a
        // non-numeric value throws NumberFormatException and aborts the rebuild of this home.
        String sSiteNum = fSqlNumber(m_SITE_NUM);
        if(CGlobal.m_DB_TYPE == 0){
            sSQL = "insert into SYS_SITE(SITE_NUM,MAC_KEY,INSTALL_DATE) values ("
                      + sSiteNum + ","
                      + "'" + m_MAC_KEY.replaceAll("'", "''") + "',"
                      + "CURRENT_TIMESTAMP)";
        }else{
            sSQL = "insert into SYS_SITE(SITE_NUM,MAC_KEY,INSTALL_DATE) values ("
                      + sSiteNum + ","
                      + "'" + m_MAC_KEY.replaceAll("'", "''") + "',"
                      + "SYSDATE)";
        }
        
        // A separate connection to the same home is opened so this work commits or rolls back on
        // its own, apart from the global connection.
        Connection conn = cdatabase.fGetConnect(sHome_Name);
        
        CLog.fLogDebug(sSQL);
        int iReturn = cdatabase.fExcuteSQLEX(conn, sSQL);
        // A return of 1 commits the SYS_SITE row; any other value logs cdatabase.sMessage and
        // rolls back, but the buffer inserts below still run.
        if (iReturn == 1) {
          conn.commit();
        } else {
          CLog.fLogDebug(cdatabase.sMessage);
          conn.rollback();
        }
        
        // Two values are drawn from seq_trn_key, one for the task key and one for the group key.
        // The record row below draws a third from the same sequence inside its own insert.
        String sTASK_KEY = fGetSEQ(conn);
        String sGROUP_KEY = fGetSEQ(conn) ;
        String sSEQ = "";
        if(CGlobal.m_DB_TYPE == 0){
            sSEQ = "nextval('seq_trn_key')";
        }else{
            sSEQ = "seq_trn_key.nextval";
        }
        
        sSQL = "insert into SYS_TRANS_UP_TASK_BUF(TASK_KEY,APP_CODE,REC_TABLE_REF,REC_KEY_REF,ORG_ID,LOC_ID,SHOP_ID,POS_NO,USER_ID,CMD_TYPE,DEL_AFT_TRANS) values("
                + sTASK_KEY + ","
                + "" + "'',"
                + "" + "'',"
                + "" + "null,"
                + "" + "'',"
                + "" + "'',"
                + "" + "'',"
                + "" + "'',"
                + "" + "'',"
                + "" + "'',"
                + "" + "'N'"
                + ")";
        cdatabase.fExcuteSQLEX(conn, sSQL);
        
        sSQL = "insert into SYS_TRANS_UP_GROUP_BUF(TASK_KEY,GROUP_KEY,RECORD_NUM) values("
                + sTASK_KEY + ","
                + "" + sGROUP_KEY + ","
                + "" + "1"
                + ")";
        cdatabase.fExcuteSQLEX(conn, sSQL);
        
        // The update text is stored as data in CONTENT, not run here. Its quotes are doubled once
        // more for the outer literal, so 'N' is stored as the text 'N' through ''N'' in the SQL.
        String sSQL_Update = "Update SYS_SITE set INIT_FLG = 'N',STATUS_FLG = 'A',INSTALL_USER_ID = 'Admin' where SITE_NUM = " + sSiteNum;
        sSQL = "insert into SYS_TRANS_UP_RECORD_BUF(TASK_KEY,GROUP_KEY,TASK_ID,TYPE,REC_TABLE,REC_KEY,UNQ_COL,CONTENT) values("
                + sTASK_KEY + ","
                + "" + sGROUP_KEY + ","
                + "" + sSEQ + ","
                + "" + "'S',"
                + "" + "'',"
                + "" + "null,"
                + "" + "'',"
                + "" + "'" + sSQL_Update.replaceAll("'", "''") + "'"
                + ")";
        // The three buffer inserts share sTASK_KEY, and the group and record rows share
        // sGROUP_KEY. Their return values are not checked before the commit.
        cdatabase.fExcuteSQLEX(conn, sSQL);
        
        conn.commit();
        conn.close();
        conn = null;
      }

      //Modify EPB.xml-----------------------------
      CEPB_XML cepb_xml = new CEPB_XML();
      String sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
      // During a reinstall the home is already listed in EPB.xml, since fCreate_Homes took the
      // list from there, so it is added only on first creation.
      if (!CGlobal.m_ReInstalling) {
          cepb_xml.fCreate_Home(sEPB_Setting_File, sHome_Name, m_Home_Description);
      }

      //Set EPB Trans Service
      switch (CGlobal.m_OS_TYPE) {
        case 0: //Windows
              String sWrap_Config = "";
              // The Java runtime is chosen in order: jre8 if present, else jre6, else jre8 anyway.
              // The relative path climbs three levels from the home's Trans/Wrapper directory to
              // the base path, where Tools lives.
              String sJavaFile8 = CGlobal.m_BASE_PATH + "Tools\\jre8\\bin\\java.exe";
              File javaFile8 = new File(sJavaFile8);
              if (javaFile8.exists()) {
                  sWrap_Config = "wrapper.java.command=./../../../Tools/jre8/bin/java\r\n";
              }else{
                  String sJavaFile6 = CGlobal.m_BASE_PATH + "Tools\\jre6\\bin\\java.exe";
                  File javaFile6 = new File(sJavaFile6);
                  if (javaFile6.exists()) {
                      sWrap_Config = "wrapper.java.command=./../../../Tools/jre6/bin/java\r\n";
                  } else {
                      sWrap_Config = "wrapper.java.command=./../../../Tools/jre8/bin/java\r\n";
                  }
              }
              
              sWrap_Config = sWrap_Config 
                      + "wrapper.java.mainclass=org.tanukisoftware.wrapper.WrapperSimpleApp" + "\r\n"
                      + "wrapper.java.classpath.1=../EPB_TRANS_Client.jar" + "\r\n"
                      + "wrapper.java.classpath.2=wrapper.jar" + "\r\n"
                      + "wrapper.java.library.path=./" + "\r\n"
                      + "wrapper.java.initmemory=16" + "\r\n"
                      + "wrapper.java.maxmemory=64" + "\r\n"
                      + "wrapper.app.parameter.1=com.bririren.trans.CTimer" + "\r\n"
                      + "wrapper.port=15015" + "\r\n"
                      + "wrapper.startup.timeout=30" + "\r\n"
                      + "wrapper.ping.timeout=30" + "\r\n"
                      + "wrapper.shutdown.timeout=30" + "\r\n"
                      + "wrapper.console.format=PM" + "\r\n"
                      + "wrapper.console.loglevel=ERROR" + "\r\n"
                      + "wrapper.logfile=./logs/wrapper.log" + "\r\n"
                      + "wrapper.logfile.format=LPTM" + "\r\n"
                      + "wrapper.logfile.loglevel=ERROR" + "\r\n"
                      + "wrapper.logfile.maxsize=5m" + "\r\n"
                      + "wrapper.syslog.loglevel=ERROR" + "\r\n"
                      + "wrapper.logfile.maxfiles=0" + "\r\n"
                      + "wrapper.console.title=EPB_" + sHome_Name + "\r\n"
                      + "wrapper.ntservice.name=EPB_" + sHome_Name + "\r\n"
                      + "wrapper.ntservice.displayname=EPB_" + sHome_Name + "\r\n"
                      + "wrapper.ntservice.description=EPB Data Transfer Service Home=" + sHome_Name + "\r\n"
                      + "wrapper.ntservice.dependency.1=" + "\r\n"
                      + "wrapper.ntservice.starttype=AUTO_START" + "\r\n"
                      + "wrapper.ntservice.process_priority=NORMAL" + "\r\n"
                      + "wrapper.ntservice.interactive=false" + "\r\n";
              // As with Setting.xml, the file is deleted before the append-mode writer so the
              // configuration is not doubled.
              String sWrap_File = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.conf";
              cfilefunction.fDeleteFile(sWrap_File);
              logFile = new PrintWriter(new FileWriter(sWrap_File, true), true);
              logFile.println(sWrap_Config);
              logFile.close();

              // The sequence stops any existing service (-p), removes it (-r) and installs it
              // again (-i) from the new wrapper.conf, so a rerun replaces the service instead of
              // failing on a duplicate.
              sCmd_Param = "";
              sCMD = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.exe ";
              sParam = "-p wrapper.conf";
              sCmd_Param = sCMD + sParam;
              CRunCMD.fRunCMD(sCmd_Param);
              sParam = "-r wrapper.conf";
              sCmd_Param = sCMD + sParam;
              CRunCMD.fRunCMD(sCmd_Param);
              sParam = "-i wrapper.conf";
              sCmd_Param = sCMD + sParam;
              CRunCMD.fRunCMD(sCmd_Param);
              // During a reinstall the service is not started here; fCreate_Homes starts all of
              // them (-t) once every home has been rebuilt.
              if(!CGlobal.m_ReInstalling){
                  sParam = "-t wrapper.conf";
                  sCmd_Param = sCMD + sParam;
                  CRunCMD.fRunCMD(sCmd_Param);
              }

              sCMD = CGlobal.m_BASE_PATH + "Tools/EPB_Shortcut.exe ";
              sParam = "1, " + sHome_Name + "," + CGlobal.m_BASE_PATH + sHome_Name + "/";
              sCmd_Param = sCMD + sParam;
              CRunCMD.fRun(sCmd_Param);

            break;
        case 1: //MAC OSX
            break;
      }

    } catch (Exception ex) {
      throw ex;
    } finally {
        try {
            if (clock != null) {
                clock.fUnLock();
            }
        } catch (Exception ex) {
        }
    }

    return true;
  }

  /**
   * For every home in EPB.xml, stops and removes its wrapper service and calls the shortcut tool
   * with "2,". It does not check m_OS_TYPE. It returns true when EPB.xml lists no homes.
   */
  public boolean fDelete_Homes_Service() throws Exception {
    try {
      CEPB_XML cepb_xml = new CEPB_XML();
      String sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
      String[][] sHomes = cepb_xml.fGet_Homes(sEPB_Setting_File);
      if (sHomes == null) {
        return true;
      }
      int iCount = sHomes[0].length;
      
      for (int i = 0; i < iCount; i++) {
        String sHome_Name = sHomes[0][i];

        String sCmd_Param = "";
        String sCMD = "";
        String sParam = "";

        sCmd_Param = "";
        sCMD = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.exe ";
        sParam = "-p wrapper.conf";
        sCmd_Param = sCMD + sParam;
        CRunCMD.fRunCMD(sCmd_Param);
        sParam = "-r wrapper.conf";
        sCmd_Param = sCMD + sParam;
        CRunCMD.fRunCMD(sCmd_Param);

        sCMD = CGlobal.m_BASE_PATH + "Tools/EPB_Shortcut.exe ";
        sParam = "2, " + sHome_Name + "," + CGlobal.m_BASE_PATH + sHome_Name + "/";
        sCmd_Param = sCMD + sParam;
        CRunCMD.fRun(sCmd_Param);
        
      }
      
    } catch (Exception ex) {
      throw ex;
    }
    return true;
  }
  
  /**
   * Rebuilds every listed home after reinstalling the database server. Services are removed first,
   * the server chosen by db_type is reinstalled, each home is recreated from its own XML files,
   * and finally all services are started. db_type picks the server here, but fCreate_Home follows
   * CGlobal.m_DB_TYPE, so the two must agree.
   */
  public boolean fCreate_Homes(int db_type) throws Exception {
    try {
        // The flag changes fCreate_Home's behaviour: site rows are added, EPB.xml is left alone
        // and the service is not started. The finally block clears it on success and on failure.
        CGlobal.m_ReInstalling = true;
        System.out.println("fDelete_Homes_Service()");
        fDelete_Homes_Service();
        if(db_type == 0){
            System.out.println("Begin fReInstallPostgresql()");
            fReInstallPostgresql();
            System.out.println("End fReInstallPostgresql()");
        }else{
            System.out.println("Begin fReInstallOracle()");
            fReInstallOracle();
            System.out.println("End fReInstallOracle()");
        }
        CEPB_XML cepb_xml = new CEPB_XML();
        String sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
        // The home list is read after the reinstall; EPB.xml is a file under the base path, and
        // the reinstall steps do not delete it.
        String[][] sHomes = cepb_xml.fGet_Homes(sEPB_Setting_File);
        if (sHomes == null) {
          return true;
        }
        int iCount = sHomes[0].length;
        System.out.println("iCount="+iCount);
        CLog.fLogDebug("iCount="+iCount);
        
        for (int i = 0; i < iCount; i++) {
          String sHome_Name = sHomes[0][i];
          m_Home_Name = sHome_Name;
          System.out.println("m_Home_Name="+m_Home_Name);
          CLog.fLogDebug("m_Home_Name="+m_Home_Name);
          
          String sSettingFile = CGlobal.m_BASE_PATH + sHome_Name + "/Setting.xml";
          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();            
          dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
          dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          DocumentBuilder db = dbf.newDocumentBuilder();      
          Document doc = db.parse(sSettingFile);        

          String sDB_ID = doc.getElementsByTagName("DB_ID").item(0).getFirstChild().getNodeValue();
          sDB_ID = sDB_ID.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
          m_DB_ID = sDB_ID;
          CLog.fLogDebug("m_DB_ID ="+m_DB_ID);

          String sTRANS_URL = doc.getElementsByTagName("TRANS_URL").item(0).getFirstChild().getNodeValue();
          sTRANS_URL = sTRANS_URL.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
          m_Trans_WSDL = sTRANS_URL;
          CLog.fLogDebug("m_Trans_WSDL ="+m_Trans_WSDL);

          String sEPB_URL = doc.getElementsByTagName("EPB_URL").item(0).getFirstChild().getNodeValue();
          sEPB_URL = sEPB_URL.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
          m_AP_WSDL = sEPB_URL;
          CLog.fLogDebug("m_AP_WSDL ="+m_AP_WSDL);

          //Get Internal      
          String sINTERNAL_STR = "N";
          // INTERNAL may be absent from older Setting.xml files; any error reading it keeps the
          // default "N" instead of failing the home.
          try{
              sINTERNAL_STR = doc.getElementsByTagName("INTERNAL").item(0).getFirstChild().getNodeValue();
              sINTERNAL_STR = sINTERNAL_STR.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
          }catch(Exception ex){
          }
          m_INTERNAL_STR = sINTERNAL_STR;
          CLog.fLogDebug("m_INTERNAL_STR ="+m_INTERNAL_STR);

          // Information.xml supplies the site number and key used by fCreate_Home's reinstall
          // block; unlike INTERNAL, missing elements here throw and stop the whole rebuild.
          sSettingFile = CGlobal.m_BASE_PATH + sHome_Name + "\\Information.xml";
          doc = db.parse(sSettingFile);        

          String sSITE_NUM = doc.getElementsByTagName("SITE_NUM").item(0).getFirstChild().getNodeValue();
          sSITE_NUM = sSITE_NUM.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
          m_SITE_NUM = sSITE_NUM;
          CLog.fLogDebug("m_SITE_NUM ="+m_SITE_NUM);

          String sMAC_KEY = doc.getElementsByTagName("MAC_KEY").item(0).getFirstChild().getNodeValue();
          sMAC_KEY = sMAC_KEY.replaceAll(" ","").replaceAll("\r","").replaceAll("\n","");
          m_MAC_KEY = sMAC_KEY;
          CLog.fLogDebug("m_MAC_KEY ="+m_MAC_KEY);

          // Each call sees only the fields set in this iteration. After the loop the fields hold
          // the last home's values.
          fCreate_Home();
        }
    
        // Services are started only after all homes exist, so a failure in any fCreate_Home call
        // leaves every service stopped.
        for (int i = 0; i < iCount; i++) {
          String sHome_Name = sHomes[0][i];
          m_Home_Name = sHome_Name;
          System.out.println("m_Home_Name="+m_Home_Name);

          String sCmd_Param = "";
          String sCMD = CGlobal.m_BASE_PATH + m_Home_Name + "/Trans/Wrapper/wrapper.exe ";
          String sParam = "-t wrapper.conf";
          sCmd_Param = sCMD + sParam;
          CRunCMD.fRunCMD(sCmd_Param);
        }
        
    } catch (Exception ex) {
      throw ex;
    }finally{
      CGlobal.m_ReInstalling = false;
    }

    return true;
  }
  
  /**
   * Removes the PostgreSQL Windows service under both of its names, deletes the install and data
   * directories, installs the bundled server unattended and runs INIT.bat from MODEL. Results of
   * the individual commands are not checked.
   */
  private boolean fReInstallPostgresql() throws Exception {
     try {
        String sCmd_Param = "";
        String sCMD = "";
        String sParam = "";
        
        // net.exe user /delete removes the postgres Windows account so the unattended installer
        // can create it again.
        sCMD = "net.exe";
        sParam = " user postgres /delete";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);

        // Both service names are stopped before either is deleted, since sc.exe delete on a
        // running service only marks it for removal.
        sCMD = CGlobal.m_BASE_PATH + "Software/sc.exe";
        sParam = "stop postgresql-8.4";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        sParam = "stop postgresql";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        sParam = "delete PostgreSQL";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
         
        sParam = "delete postgresql-8.4";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);

        // The installer arguments need Windows separators; replaceAll turns "C:/App/" into
        // "C:\App\", because the replacement "\\\\" yields one literal backslash.
        String sBASE_PATH = CGlobal.m_BASE_PATH.replaceAll("/", "\\\\");
        CFileFunction cfilefunction = new CFileFunction();
        // The data directory is removed before its parent, and both go before the installer runs,
        // so the new cluster starts empty.
        cfilefunction.fDeleteDirectory(CGlobal.m_BASE_PATH + "PostgreSQL/data");
        cfilefunction.fDeleteDirectory(CGlobal.m_BASE_PATH + "PostgreSQL");

        sCMD = CGlobal.m_BASE_PATH + "Software/postgresql-8.4.3-1-windows.exe";
        sParam = " --mode unattended --debugtrace c:\\Postgres_Install_log.txt"
                  + " --prefix \"" + sBASE_PATH + "PostgreSQL\""
                  + " --datadir \"" + sBASE_PATH + "PostgreSQL\\data\" "
                  + " --servicename PostgreSQL --superpassword CHANGE_ME"
                  + " --serverport 5432 --locale C";
        
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);

        sCMD = CGlobal.m_BASE_PATH + "MODEL/Data/Script/INIT.bat";
        sParam = sBASE_PATH + "PostgreSQL";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRun(sCmd_Param);
        
    } catch (Exception ex) {
      throw ex;
    }

    return true;
  }
  
  /**
   * Stops, then deletes, five Oracle XE services, uninstalls and silently reinstalls Oracle XE
   * from response files, creates the users and patch schemas with sqlplus, and rewrites
   * tnsnames.ora and listener.ora.
   */
  private boolean fReInstallOracle() throws Exception {
    try {
        String sCmd_Param = "";
        String sCMD = "";
        String sParam = "";

        sCMD = CGlobal.m_BASE_PATH + "Software/sc.exe";
        sParam = "stop OracleJobSchedulerXE";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        sParam = "stop OracleXEClrAgent";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        sParam = "stop OracleXETNSListener";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        sParam = "stop OracleMTSRecoveryService";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);

        sParam = "stop OracleServiceXE";
            
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);

        sParam = "delete OracleJobSchedulerXE";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
         
        sParam = "delete OracleXEClrAgent";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        sParam = "delete OracleXETNSListener";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        sParam = "delete OracleMTSRecoveryService";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);

        sParam = "delete OracleServiceXE";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);

        String sBASE_PATH = CGlobal.m_BASE_PATH.replaceAll("/", "\\\\");
        
        // The same executable is run twice: first with the remove response file, then with the
        // install one, each with its own log.
        sCMD = CGlobal.m_BASE_PATH + "Software/OracleXEUniv.exe";
        sParam = " /s /f1\"" + CGlobal.m_BASE_PATH + "Software/OracleXE-remove.iss\""
                + " /f2\"" + CGlobal.m_BASE_PATH + "Software/OracleXERemove_log.txt\"";

        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        sParam = " /s /f1\"" + CGlobal.m_BASE_PATH + "Software/OracleXE.iss\"" 
                + " /f2\"" + CGlobal.m_BASE_PATH + "Software/OracleXE_log.txt\"";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRunCMD(sCmd_Param);
        
        //Create Users and Patch Schemas---------------
        sCMD = CGlobal.m_BASE_PATH + "oraclexe/app/oracle/product/10.2.0/server/bin/sqlplus.exe";
        File fSqlPlus = new File(sCMD);
        if(!fSqlPlus.exists()){
            sCMD = CGlobal.m_BASE_PATH + "oraclexe/app/oracle/product/11.2.0/server/BIN/sqlplus.exe ";
        }
        sParam = " system/CHANGE_ME @" + sBASE_PATH + "MODEL/Data/Script/CLIENT_SQL_ORACLE/EPB_CREATE_USER.sql";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRun(sCmd_Param);
        sParam = " EPB_CLIENT_PATCH/CHANGE_ME @" + sBASE_PATH + "MODEL/Data/Script/CLIENT_SQL_ORACLE/EPB_CLIENT_PATCH.sql";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRun(sCmd_Param);
        sParam = " EPB_SERVER_PATCH/CHANGE_ME @" + sBASE_PATH + "MODEL/Data/Script/CLIENT_SQL_ORACLE/EPB_SERVER_PATCH.sql";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRun(sCmd_Param);
        sParam = " EPB_CLIENT_PATCH_TEST/CHANGE_ME @" + sBASE_PATH + "MODEL/Data/Script/CLIENT_SQL_ORACLE/EPB_CLIENT_PATCH.sql";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRun(sCmd_Param);
        sParam = " EPB_SERVER_PATCH_TEST/CHANGE_ME @" + sBASE_PATH + "MODEL/Data/Script/CLIENT_SQL_ORACLE/EPB_SERVER_PATCH.sql";
        sCmd_Param = sCMD + " " + sParam;
        System.out.println("sCmd_Param=" + sCmd_Param);
        CRunCMD.fRun(sCmd_Param);
        
        // The two network files are written after installation so that they overwrite whatever the
        // installer placed there.
        fCreateFile_OracleTNS();
        fCreateFile_OracleListener();
      
    } catch (Exception ex) {
      throw ex;
    }

    return true;
  }
  
  /**
   * Writes tnsnames.ora with an XE entry on localhost port 1523 and two IPC entries. The path is
   * fixed to the 10.2.0 tree; the old file is deleted first because the writer appends.
   */
  private void fCreateFile_OracleTNS() throws IOException{
      String sContent = ""
              + "XE =\r\n"
              + "(DESCRIPTION =\r\n"
              + "  (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = 1523))\r\n"
              + "  (CONNECT_DATA =\r\n"
              + "    (SERVER = DEDICATED)\r\n"
              + "    (SERVICE_NAME = XE)\r\n"
              + "  )\r\n"
              + ")\r\n"
              + "\r\n"
              + "EXTPROC_CONNECTION_DATA =\r\n"
              + "  (DESCRIPTION =\r\n"
              + "    (ADDRESS_LIST =\r\n"
              + "      (ADDRESS = (PROTOCOL = IPC)(KEY = EXTPROC_FOR_XE))\r\n"
              + "    )\r\n"
              + "    (CONNECT_DATA =\r\n"
              + "      (SID = PLSExtProc)\r\n"
              + "      (PRESENTATION = RO)\r\n"
              + "    )\r\n"
              + "  )\r\n"
              + "\r\n"
              + "ORACLR_CONNECTION_DATA =\r\n"
              + "  (DESCRIPTION =\r\n"
              + "    (ADDRESS_LIST =\r\n"
              + "      (ADDRESS = (PROTOCOL = IPC)(KEY = EXTPROC_FOR_XE))\r\n"
              + "    )\r\n"
              + "    (CONNECT_DATA =\r\n"
              + "      (SID = CLRExtProc)\r\n"
              + "      (PRESENTATION = RO)\r\n"
              + "    )\r\n"
              + "  )\r\n";

      String sFile = CGlobal.m_BASE_PATH + "oraclexe/app/oracle/product/10.2.0/server/NETWORK/ADMIN/tnsnames.ora";
      CFileFunction cfilefunction = new CFileFunction();
      cfilefunction.fDeleteFile(sFile);
      PrintWriter logFile = new PrintWriter(new FileWriter(sFile, true), true);
      logFile.println(sContent);
      logFile.close(); 
      
  }
  
  /**
   * Writes listener.ora with the same port 1523 as tnsnames.ora, so the two must be changed
   * together. ORACLE_HOME is the base path joined with the 10.2.0 server directory, forward
   * slashes and all.
   */
  private void fCreateFile_OracleListener() throws IOException{
      
      String szInstallDIR = CGlobal.m_BASE_PATH + "oraclexe/app/oracle/product/10.2.0/server";
      
      String sContent = ""
              + "SID_LIST_LISTENER =" + "\r\n"
              + "(SID_LIST =" + "\r\n"
              + "  (SID_DESC =" + "\r\n"
              + "    (SID_NAME = PLSExtProc)" + "\r\n"
              + "    (ORACLE_HOME = " + szInstallDIR + ")" + "\r\n"
              + "    (PROGRAM = extproc)" + "\r\n"
              + "  )" + "\r\n"
              + "  (SID_DESC =" + "\r\n"
              + "    (SID_NAME = CLRExtProc)" + "\r\n"
              + "    (ORACLE_HOME = " + szInstallDIR + ")" + "\r\n"
              + "    (PROGRAM = extproc)" + "\r\n"
              + "  )" + "\r\n"
              + ")" + "\r\n"
              + "" + "\r\n"
              + "LISTENER =" + "\r\n"
              + "  (DESCRIPTION_LIST =" + "\r\n"
              + "    (DESCRIPTION =" + "\r\n"
              + "      (ADDRESS = (PROTOCOL = IPC)(KEY = EXTPROC_FOR_XE))" + "\r\n"
              + "      (ADDRESS = (PROTOCOL = TCP)(HOST = localhost)(PORT = 1523))" + "\r\n"
              + "    )" + "\r\n"
              + "  )" + "\r\n"
              + "" + "\r\n"
              + "DEFAULT_SERVICE_LISTENER = (XE)" + "\r\n";

      String sFile = CGlobal.m_BASE_PATH + "oraclexe/app/oracle/product/10.2.0/server/NETWORK/ADMIN/listener.ora";
      CFileFunction cfilefunction = new CFileFunction();
      cfilefunction.fDeleteFile(sFile);
      PrintWriter logFile = new PrintWriter(new FileWriter(sFile, true), true);
      logFile.println(sContent);
      logFile.close();
      
  }
  
  /**
   * Trims the value and renders it through BigDecimal without exponent; " 0012 " becomes "12" and
   * "1E+3" becomes "1000". Blank or non-numeric text throws NumberFormatException.
   */
  private static String fSqlNumber(String sValue) {
    return new BigDecimal(sValue.trim()).toPlainString();
  }

  /**
   * Returns the next seq_trn_key value as a string, using PostgreSQL nextval() or Oracle's
   * sequence.nextval from dual by CGlobal.m_DB_TYPE. Every call consumes a value even if the
   * caller's insert later rolls back.
   */
  public String fGetSEQ(Connection conn) throws Exception {
    Statement stmt = null;
    ResultSet rst = null;
    String sSEQ = "";
    String sMessage = "";

    try {
      stmt = conn.createStatement(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);
      String sSQL = "";
      if (CGlobal.m_DB_TYPE == 0) {
        sSQL = "select nextval('seq_trn_key') as SEQ";
      } else {
        sSQL = "select seq_trn_key.nextval as SEQ from dual";
      }
      
      rst = stmt.executeQuery(sSQL);
      // A query that returns no row throws. The catch block below logs again with the exception
      // text before rethrowing.
      if (rst.next()) {
        sSEQ = rst.getString("SEQ");
      } else {
        sMessage = "CUpload_Client.fGetSEQ() Error:\r\n" + "Not find this record" + "\r\n" + sSQL;
        CLog.fLog(sMessage);
        Exception ex = new Exception(sMessage);
        throw ex;
      }

      return sSEQ;
    } catch (Exception ex) {
      sMessage = "CUpload_Client.fGetSEQ() Error" + "\r\n" + ex.toString();
      CLog.fLog(sMessage);
      throw ex;
    } finally {
      try {
        if (rst != null) {
          rst.close();
          rst = null;
        }
        if (stmt != null) {
          stmt.close();
          stmt = null;
        }
      } catch (Exception ex) {
      }
    }
  }
  
}
