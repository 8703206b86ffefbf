/*
 * Sets up and tears down the per-home installs under CGlobal.m_BASE_PATH, where a home is a
 * directory copied from MODEL, a PostgreSQL database of the same name, a wrapper-run service and a
 * shortcut. Callers fill m_Home_Name and the other fields, then call fCreate_Home or fDrop_Home.
 * fDelete_Homes_Service takes every home listed in EPB.xml and removes only its service and
 * shortcut. The create and drop paths close the shared CGlobal.m_Conn and replace it with a
 * connection to the postgres database, and all three methods rethrow any exception unchanged.
 */
package com.bririren.client_config;

import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

public class CConfig {
	/**
	 * The home name plays several roles: database name, directory name under CGlobal.m_BASE_PATH,
	 * and suffix of the service name EPB_<name>.
	 */
	String      m_Home_Name         = "";
	String      m_Home_Description  = "";
	public String      m_ASP               = "";
	public String      m_DB_ID             = "";
	/**
	 * These two addresses are written verbatim into the home's Setting.xml as TRANS_URL and
	 * EPB_URL.
	 */
	String      m_Trans_WSDL        = "";
	String      m_AP_WSDL           = "";
	
	/**
	 * Reverses fCreate_Home for m_Home_Name by stopping and removing the service, dropping the
	 * database, removing the shortcut, deleting the directory and removing the EPB.xml entry.
	 * Returns true when no step throws.
	 */
	public boolean fDrop_Home() throws Exception  {
		try  {
			String sHome_Name = "";
			sHome_Name = m_Home_Name;
			
			CDatabase cdatabase = new CDatabase();
	        if(CGlobal.m_Conn != null)  {
	        	CGlobal.m_Conn.close();
	        	CGlobal.m_Conn=null;
	        }
	        // Connects to the postgres database rather than the home's own, because PostgreSQL
	        // cannot drop the database the session is connected to.
	        CGlobal.m_Conn               = cdatabase.fGetConnect("postgres");
	        
	        String sCmd_Param      = "";
	        String sCMD            = "";
	        String sParam          = "";
	        sCmd_Param = "";
			sCMD   = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.exe ";
			sParam = "-p wrapper.conf";
			sCmd_Param = sCMD + sParam;
			// In the wrapper's command-line convention -p stops the service and -r removes it, so
			// the service is gone before its database and files are removed.
			CRunCMD.fRunCMD(sCmd_Param);
			
			sParam = "-r wrapper.conf";
			sCmd_Param = sCMD + sParam;
			CRunCMD.fRunCMD(sCmd_Param);
	        
	        // Quoted identifier: embedded double quotes are doubled
	        String      sSQL = "DROP DATABASE \""+ sHome_Name.replace("\"", "\"\"") + "\"";
			// PostgreSQL refuses CREATE or DROP DATABASE inside a transaction block, and
			// fGetConnect hands out connections with auto-commit off. Auto-commit is therefore
			// switched on for this one statement and off again afterwards.
			CGlobal.m_Conn.setAutoCommit(true);
			cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
			CGlobal.m_Conn.setAutoCommit(false);
			
			sCMD   = CGlobal.m_BASE_PATH + "Tools/EPB_Shortcut.exe ";
			sParam = "2, "+ sHome_Name + "," + CGlobal.m_BASE_PATH + sHome_Name + "/";
			sCmd_Param = sCMD + sParam;
			CRunCMD.fRun(sCmd_Param);
			
			CFileFunction        cfilefunction       = new CFileFunction();
			String               sHome_Dir           = CGlobal.m_BASE_PATH + sHome_Name;
			// The boolean result does not change the flow, so the EPB.xml entry is removed whether
			// or not the directory delete succeeded.
			if (!cfilefunction.fDeleteDirFile(sHome_Dir))  {
			}
			
			CEPB_XML cepb_xml           = new CEPB_XML();
	        String       sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
	        cepb_xml.fDelete_Home(sEPB_Setting_File, sHome_Name);

			return true;
		}  catch(Exception ex)  {
			throw ex;
		}
	}
	
	/**
	 * Builds a new home named m_Home_Name, where each step writes into the directory or database
	 * made by an earlier step, so the order must be kept. Returns false, after a dialog, only when
	 * the MODEL copy fails; a later failure throws and leaves earlier steps in place.
	 */
	public boolean fCreate_Home() throws Exception  {
		try  {
			String                  sDB_ID              = "";
			String                  sHome_Name          = "";
			String                  sTrans_WSDL         = "";
			String                  sAP_WSDL            = "";
			String                  sFileFrom           = "";
			String                  sFileTo             = "";
			
			sDB_ID         = m_DB_ID;
			sHome_Name     = m_Home_Name;
			sTrans_WSDL    = m_Trans_WSDL;
			sAP_WSDL       = m_AP_WSDL;
	        CDatabase cdatabase = new CDatabase();
	        if(CGlobal.m_Conn != null)  {
	        	CGlobal.m_Conn.close();
	        	CGlobal.m_Conn=null;
	        }
	        CGlobal.m_Conn               = cdatabase.fGetConnect("postgres");
	
			//Copy Model file
	        CFileFunction           cfilefunction       = new CFileFunction();
			sFileFrom   = CGlobal.m_BASE_PATH + "MODEL";
			sFileTo     = CGlobal.m_BASE_PATH + sHome_Name;
			// The copy must come first because RUN_SCRIPT.bat, Setting.xml and wrapper.conf all
			// sit inside the copied tree.
			if (!cfilefunction.fCopyPathFile(sFileFrom, sFileTo))  {
				JOptionPane.showMessageDialog(null,"Copy file error");					
				return false;
			}
			
			//Create database 
	        String      sSQL = "CREATE DATABASE \""+ sHome_Name.replace("\"", "\"\"") + "\" WITH OWNER = \"EPB\" ENCODING = 'UTF8'";
			// Auto-commit is switched on for the same reason as in fDrop_Home, and the new
			// database is owned by the EPB role that fGetConnect logs in as.
			CGlobal.m_Conn.setAutoCommit(true);
			cdatabase.fExcuteSQLEx_NOSavePoint(CGlobal.m_Conn, sSQL);
			CGlobal.m_Conn.setAutoCommit(false);
	
			//Run Script
			String           sCmd_Param      = "";
			String           sCMD            = "";
			String           sParam          = "";
			sCMD   = CGlobal.m_BASE_PATH + sHome_Name + "/Data/Script/RUN_SCRIPT.bat ";
			sParam = "9209 " + sHome_Name + " " + CGlobal.m_BASE_PATH;
			sCmd_Param = sCMD + sParam;
			
			// Runs only after CREATE DATABASE, so the database named in its second argument
			// already exists.
			CRunCMD.fRun(sCmd_Param);
			
			//Write Setting file
			String                                    sSetting_File = CGlobal.m_BASE_PATH + sHome_Name + "/Setting.xml";
			String                                    sSetting_XML = "<?xml version='1.0' encoding='utf-8'?>\r\n"+
																		"<SETTING>\r\n"+
																		"<DB_ID>" + sDB_ID + "</DB_ID>\r\n" +
																		"<HOME>"+sHome_Name+"</HOME>\r\n"+
																		"<TRANS_URL>\r\n"+sTrans_WSDL+"\r\n</TRANS_URL>\r\n"+
																		"<EPB_URL>\r\n"+sAP_WSDL+"\r\n</EPB_URL>\r\n"+
																		"<DEBUG>N</DEBUG>\r\n"+
																		"</SETTING>";
			// The old file is deleted first because FileWriter is opened in append mode; without
			// the delete, a rerun would append a second SETTING document after the first.
			cfilefunction.fDeleteFile(sSetting_File);
			PrintWriter                    logFile;
			logFile = new PrintWriter( new FileWriter( sSetting_File, true ), true );
			logFile.println( sSetting_XML );
			logFile.close();
			
			//Write to EPB config file
			CEPB_XML cepb_xml           = new CEPB_XML();
	        String       sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
	        cepb_xml.fCreate_Home(sEPB_Setting_File, sHome_Name, m_Home_Description);
			
			//Write Wrap file
			String                                          sWrap_Config = "wrapper.java.command=java\r\n"+
																		"wrapper.java.mainclass=org.tanukisoftware.wrapper.WrapperSimpleApp\r\n"+
																		"wrapper.java.classpath.1=../EPB_TRANS_Client.jar\r\n"+
																		"wrapper.java.classpath.2=wrapper.jar\r\n"+
																		"wrapper.java.library.path=./\r\n"+
																		"wrapper.java.initmemory=16\r\n"+
																		"wrapper.java.maxmemory=64\r\n"+
																		"wrapper.app.parameter.1=com.bririren.trans.CTimer\r\n"+
																		"wrapper.port=15015\r\n"+
																		"wrapper.startup.timeout=30\r\n"+
																		"wrapper.ping.timeout=30\r\n"+
																		"wrapper.shutdown.timeout=30\r\n"+
																		"wrapper.console.format=PM\r\n"+
																		"wrapper.console.loglevel=ERROR\r\n"+
																		"wrapper.logfile=./logs/wrapper.log\r\n"+
																		"wrapper.logfile.format=LPTM\r\n"+
																		"wrapper.logfile.loglevel=ERROR\r\n"+
																		"wrapper.logfile.maxsize=5m\r\n"+
																		"wrapper.syslog.loglevel=ERROR\r\n"+
																		"wrapper.logfile.maxfiles=0\r\n"+
																		"wrapper.console.title=EPB_"+ sHome_Name+"\r\n"+
																		"wrapper.ntservice.name=EPB_"+ sHome_Name+"\r\n"+
																		"wrapper.ntservice.displayname=EPB_"+ sHome_Name+"\r\n"+
																		"wrapper.ntservice.description=EPB Data Transfer Service Home="+ sHome_Name +"\r\n"+
																		"wrapper.ntservice.dependency.1="+ "\r\n"+
																		"wrapper.ntservice.starttype=AUTO_START"+ "\r\n"+
																		"wrapper.ntservice.process_priority=NORMAL"+ "\r\n"+
																		"wrapper.ntservice.interactive=false"+ "\r\n";
			// Overwrites the copied wrapper.conf with the settings above, whose service name,
			// title and description embed the home name, so each home gets its own service
			// EPB_<name>.
			String           sWrap_File = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.conf";
			cfilefunction.fDeleteFile(sWrap_File);
			logFile = new PrintWriter( new FileWriter( sWrap_File, true ), true );
			logFile.println( sWrap_Config );
			logFile.close();
			
			//Wrapper config install Service
			sCmd_Param = "";
			sCMD   = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.exe ";
			sParam = "-p wrapper.conf";
			sCmd_Param = sCMD + sParam;
			// Runs -p and -r first to clear any service of the same name left from an earlier
			// install, then runs -i to install and -t to start it.
			CRunCMD.fRunCMD(sCmd_Param);
			
			sParam = "-r wrapper.conf";
			sCmd_Param = sCMD + sParam;
			CRunCMD.fRunCMD(sCmd_Param);
			
			sParam = "-i wrapper.conf";
			sCmd_Param = sCMD + sParam;
			CRunCMD.fRunCMD(sCmd_Param);
			
			sParam = "-t wrapper.conf";
			sCmd_Param = sCMD + sParam;
			CRunCMD.fRunCMD(sCmd_Param);
			
			//Create Shortcut
			sCMD   = CGlobal.m_BASE_PATH + "Tools/EPB_Shortcut.exe ";
			sParam = "1, "+ sHome_Name + "," + CGlobal.m_BASE_PATH + sHome_Name + "/";
			sCmd_Param = sCMD+sParam;
			CRunCMD.fRun(sCmd_Param);
			return true;
		}  catch(Exception ex)  {
			throw ex;
		}
	}

	/**
	 * For every home in EPB.xml, stops and removes its service and removes its shortcut, leaving
	 * databases, directories and EPB.xml as they are. A null result from fGet_Homes returns true
	 * with nothing done.
	 */
	public boolean fDelete_Homes_Service() throws Exception  {
		try  {
			CEPB_XML cepb_xml           = new CEPB_XML();
			String       sEPB_Setting_File = CGlobal.m_BASE_PATH + "EPB.xml";
			String[][]   sHomes            = cepb_xml.fGet_Homes(sEPB_Setting_File);
			if (sHomes == null)  {
				return true;
			}
			String       sHome_Name  = "";
			String       sCmd_Param  = "";
			String       sCMD        = "";
			String       sParam      = "";
			// Home names come from row 0 of the returned array, one per column, so that row's
			// length sets the loop count, and an empty row runs no iterations.
			int          iCount      = sHomes[0].length;
			for (int i=0; i < iCount; i++)  {
				sHome_Name = sHomes[0][i];
				sCmd_Param = "";
				sCMD   = CGlobal.m_BASE_PATH + sHome_Name + "/Trans/Wrapper/wrapper.exe ";
				sParam = "-p wrapper.conf";
				sCmd_Param = sCMD + sParam;
				CRunCMD.fRunCMD(sCmd_Param);
				
				sParam = "-r wrapper.conf";
				sCmd_Param = sCMD + sParam;
				CRunCMD.fRunCMD(sCmd_Param);
				
				sCMD   = CGlobal.m_BASE_PATH + "Tools/EPB_Shortcut.exe ";
				sParam = "2, "+ sHome_Name + "," + CGlobal.m_BASE_PATH + sHome_Name + "/";
				sCmd_Param = sCMD + sParam;
				CRunCMD.fRun(sCmd_Param);
			}
			return true;
		}  catch(Exception ex)  {
			throw ex;
		}
	}
}
