/*
 * Logging helpers that stamp each message with the current time and append it to a per-day file
 * under CGlobal.m_LOG_PATH; fLog and fLogDebug also echo it to the console. fLogDebug and
 * fLogDebug2 write only while CGlobal.m_DEBUG is true.
 */
package com.bririren.client_config;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CLog {
	public static void fLog(String sMessage_Input) 
	{
		String sMessage = "";
		try
		{
			Date dCur = new Date();
			// The CRLF is added before println adds its own line end, so each entry is followed by
			// a blank line.
			sMessage = dCur.toString() + " " + sMessage_Input + "\r\n";
    		System.out.println(sMessage);
			fLogToFile(sMessage);			
     	} catch (Exception ex) { 
		} 
	}

	public static void fLogDebug(String sMessage_Input) {
		String sMessage = "";
		try {
			Date dCur = new Date();
			if (CGlobal.m_DEBUG)
			{
				sMessage = dCur.toString() + " " + sMessage_Input + "\r\n";
				System.out.println(sMessage);
				fLogToFile(sMessage);				
			}
		} catch (Exception ex) {
			sMessage = "Exception: fLogDebug()" + ex.getMessage();
			System.out.println(sMessage);
		}
	}

	public static void fLogDebug2(String sMessage_Input) {
		String sMessage = "";
		try {
			Date dCur = new Date();
			if (CGlobal.m_DEBUG)
			{
				sMessage = dCur.toString() + " " + sMessage_Input + "\r\n";
				fLogToFile(sMessage);				
			}
		} catch (Exception ex) {
			sMessage = "Exception: fLogDebug()" + ex.getMessage();
			System.out.println(sMessage);
		}
	}

	/**
	 * Opens the file, appends one line and closes it on each call. The name has the form
	 * Tyyyy-MM-dd.log and is joined to m_LOG_PATH with no separator, so that path needs its own
	 * trailing one; a missing folder is created. Failures are printed, not thrown.
	 */
	public static void fLogToFile(String sMessage_Input) 
	{
		try
		{				    		
			PrintWriter log = null;
			Date dCur = new Date();		 
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		 				   
			String sFileName = "T" + formatter.format(dCur) + ".log";
			String sLog_File = CGlobal.m_LOG_PATH + sFileName;
			File uploadFilePath = new File(CGlobal.m_LOG_PATH);
			if (!uploadFilePath.exists())
			{
				uploadFilePath.mkdirs();
			}				
			// Open the file for appending
			log = new PrintWriter(new FileWriter(sLog_File, true), true);
 
			// Add a new entry to the log 
			log.println(sMessage_Input); 
			log.close();			
     	} catch (Exception ex) {  
    		System.out.println("fLogToFile(): " + ex.getMessage());
		}		
	}

 
	public static void main(String[] args) {
		try
		{
			fLogToFile("aaaabbb");
     	} catch (Exception ex) {
     		System.out.println(ex);
     	}		
	}
	

}
