/*
 * Reads client settings from XML files in a base folder derived from where this class was loaded.
 * fGetBasePath turns the path from fGetClassPath into that folder, and fGetDBTYPE and fGetProxy
 * parse DB_TYPE.xml and NETWORK.xml there. The database type is returned, while the proxy values
 * land in this instance's public fields, so fGetProxy must run before those fields are read.
 */
package com.bririren.client_config;

import java.io.File;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class CSetting {

	public String m_HOME="";
	public String m_TRANS_URL = "";
	public String m_EPB_URL = "";
	public boolean m_DEBUG = false; 
	public int m_TIMER = 120;
	public String m_SITE_NUM= "";
	public String m_EP_VER_NUM= "";
	public String m_MAC_KEY = "";
	public String m_PROXY_FLG = "N";
	public String m_HTTP_PROXYHOST = "";
	public String m_HTTP_PROXYPORT = "";
	public String m_FTP_PROXYHOST = "";
	public String m_FTP_PROXYPORT = "";
	public String m_PROXY_USER = "";
	public String m_PROXY_PASSWORD = "";
	/**
	 * Returns the integer inside the first DB_TYPE element, or 0 when the file is missing. A file
	 * that can't be parsed is logged and the exception rethrown, while a missing or empty element,
	 * or text that isn't an integer, is logged and gives 0.
	 */
	public int fGetDBTYPE() throws Exception
	{
		String sMessage="";
		int iDB_TYPE = 0;
		 
		try { 
			// The base path ends in a slash, so the file name is appended directly.
			String sSettingFile =fGetBasePath() +"DB_TYPE.xml";   
			CLog.fLogDebug("sSettingFile =" + sSettingFile);
			File file1 =new File(sSettingFile);  
			if(!file1.exists())
			{
				return iDB_TYPE;
			}  

			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			// no external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(sSettingFile);			
		 try
		 {					
			 String sDB_TYPE = "";					 		
			 sDB_TYPE = doc.getElementsByTagName("DB_TYPE") .item(0).getFirstChild().getNodeValue();
			 iDB_TYPE = Integer.parseInt(sDB_TYPE);
			 return iDB_TYPE;	
	     }
		 catch (Exception exx)
		 {
			 sMessage = "fGetDBTYPE() " + exx;
			 CLog.fLog(sMessage);
			 return iDB_TYPE;
		 }
	}
	catch (Exception ex) 
	{
		 sMessage = "CSetting.fGetDBTYPE() " + ex;
		 CLog.fLog(sMessage);
		 throw ex ;
	}	
}	

	/**
	 * Every proxy field is reset first, so a missing NETWORK.xml leaves N and empty strings. Each
	 * element that has text overwrites its field, and an element present but empty keeps the
	 * default. When an element is absent, item(0) is null, so reading stops there and is logged,
	 * and fields already read keep their values. No exception leaves this method; even a parse
	 * failure is only logged.
	 */
	public void fGetProxy() throws Exception
	{
		String sMessage="";
		 
		try { 
			m_PROXY_FLG = "N";			
			m_HTTP_PROXYHOST = "";
			m_HTTP_PROXYPORT = "";
			m_FTP_PROXYHOST = "";
			m_FTP_PROXYPORT = "";
			m_PROXY_USER = "";
			m_PROXY_PASSWORD = "";
			String sSettingFile =fGetBasePath() +"NETWORK.xml";   
			File file =new File(sSettingFile);
			if (!file.exists())
			{
				return;
			}
			CLog.fLogDebug("sSettingFile =" + sSettingFile);

			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			// no external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(sSettingFile);			
		 try
		 {	    
			 if (doc.getElementsByTagName("PROXY_FLG") .item(0).getFirstChild()!=null)
			 {
				 m_PROXY_FLG = doc.getElementsByTagName("PROXY_FLG") .item(0).getFirstChild().getNodeValue();	
			 }
			 if (doc.getElementsByTagName("HTTP_PROXYHOST") .item(0).getFirstChild()!=null)
			 {
 				 m_HTTP_PROXYHOST = doc.getElementsByTagName("HTTP_PROXYHOST") .item(0).getFirstChild().getNodeValue();	
			 } 
			 if (doc.getElementsByTagName("HTTP_PROXYPORT") .item(0).getFirstChild()!=null)
			 {
 				m_HTTP_PROXYPORT = doc.getElementsByTagName("HTTP_PROXYPORT") .item(0).getFirstChild().getNodeValue();	
			 } 
			 if (doc.getElementsByTagName("FTP_PROXYHOST") .item(0).getFirstChild()!=null)
			 {
 				m_FTP_PROXYHOST = doc.getElementsByTagName("FTP_PROXYHOST") .item(0).getFirstChild().getNodeValue();	
			 } 
			 if (doc.getElementsByTagName("FTP_PROXYPORT") .item(0).getFirstChild()!=null)
			 {
 				m_FTP_PROXYPORT = doc.getElementsByTagName("FTP_PROXYPORT") .item(0).getFirstChild().getNodeValue();	
			 } 
			 if (doc.getElementsByTagName("PROXY_USER") .item(0).getFirstChild()!=null)
			 {
 				m_PROXY_USER = doc.getElementsByTagName("PROXY_USER") .item(0).getFirstChild().getNodeValue();	
			 } 
			 if (doc.getElementsByTagName("PROXY_PASSWORD") .item(0).getFirstChild()!=null)
			 {
				 m_PROXY_PASSWORD = doc.getElementsByTagName("PROXY_PASSWORD") .item(0).getFirstChild().getNodeValue();	
			 } 
	     }
		 catch (Exception exx)
		 {
			 sMessage = "CSetting.fGetProxy() " + exx;
			 CLog.fLog(sMessage);
		 } 		
	}
	catch (Exception ex) 
	{
		 sMessage = "CSetting.fGetProxy() " + ex;
		 CLog.fLog(sMessage);
	}	
} 	
	
	/**
	 * Turns the URL of this class file into a file path, with escapes such as %20 decoded. For
	 * file:/C:/app/classes/com/bririren/client_config/CSetting.class the text after the first slash
	 * contains a colon, so C:/app/classes/... is kept. For file:/opt/app/classes/... the leading
	 * slash is put back.
	 */
	public String fGetClassPath() throws Exception
    {
        String sClassPath = "";
        String strClassName = CSetting.class.getName();        
        String strClassFileName = strClassName.substring(strClassName.lastIndexOf(".") + 1, strClassName.length());
        URL url = null;
        // A bare name resolves next to this class in its package; getResource gives null when the
        // class file can't be found as a resource.
        url = CSetting.class.getResource(strClassFileName + ".class");
        // getSchemeSpecificPart drops the file: scheme and decodes escapes; the substring then
        // removes everything up to and including the first slash.
        String strURL = url.toURI().getSchemeSpecificPart();
        strURL = strURL.substring(strURL.indexOf('/') + 1);        
        boolean isWin = false;
        int index = strURL.indexOf(":");
        if (index > 0)
        {
            isWin = true;
        }
        if (isWin == false)
            sClassPath = "/" + strURL;//linux
        else
            sClassPath = strURL; //window
        
        return sClassPath;         
    }	

	/**
	 * Strips the package path, then two more folder levels, keeping a trailing slash. For example,
	 * /opt/app/bin/classes/com/bririren/client_config/CSetting.class gives /opt/app/.
	 */
	public String fGetBasePath() throws Exception
	{
		String sPath ="";
		String sClassPath  = "";
		sClassPath = fGetClassPath();		
		// The class path must contain this package path; otherwise indexOf gives -1 and substring
		// throws.
		int iPosition = sClassPath.indexOf("/com/bririren/client_config/CSetting.class");
		sPath = sClassPath.substring(0,iPosition); 	
		// Tracing /opt/app/bin/classes: the first cut gives /opt/app/bin, and the second gives
		// /opt/app/ with its slash.
		iPosition = sPath.lastIndexOf("/");
		sPath = sPath.substring(0,iPosition); 
		iPosition = sPath.lastIndexOf("/");
		sPath = sPath.substring(0,iPosition+1); 
		return sPath;
	}		
}
