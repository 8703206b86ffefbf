/*
 * Starts the configuration client by reading an optional application type from the first argument,
 * filling the shared CGlobal paths either from a fixed development location or from CSetting, and
 * then applying the proxy from CSetting to the whole JVM. The proxy properties are set before
 * either the DS branch or the window is reached. With type DS the program removes the homes
 * service through CConfig and exits. Otherwise it shows JFrameMain centred on screen. Any
 * exception ends startup with only its message printed.
 */
package com.bririren.client_config;

import java.awt.EventQueue;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Properties;

public class Main
{
    /** Creates a new instance of Main */
    public Main()
    {
    }

    /**
    * @param sArgs the command line arguments
    */
    public static void main(String sArgs[])
    {
        try
        {
            int iArgsLength = sArgs.length;
            if (iArgsLength > 0)
            {
                // Uppercasing and trimming let the type match regardless of case or padding, so an
                // argument of " ds " becomes "DS".
                CGlobal.m_App_Type = sArgs[0].toUpperCase().trim();
            }

            CGlobal.m_OS_TYPE = CSystem.getOS_TYPE();
            CGlobal.fGet_DEV_FLG();
            
            if (CGlobal.m_DEV_FLG == true)
            {
                // The development branch uses a fixed Windows path with backslash separators and
                // leaves CGlobal.m_DB_TYPE untouched; only the other branch reads it from
                // CSetting.
                CGlobal.m_BASE_PATH = "d:\\EPBrowser\\";
                CGlobal.m_LOG_PATH = CGlobal.m_BASE_PATH + "Tools\\Log\\";
                
                CLog.fLogDebug("CGlobal.m_BASE_PATH=" + CGlobal.m_BASE_PATH);
                CLog.fLogDebug("CGlobal.m_LOG_PATH=" + CGlobal.m_LOG_PATH);
            }
            else
            {
                CSetting csetting = new CSetting();
                
                CGlobal.m_DB_TYPE = csetting.fGetDBTYPE();
                
                CGlobal.m_BASE_PATH = csetting.fGetBasePath();
                // Nothing is inserted between the two parts, so a base path of /opt/app/ gives
                // /opt/app/Tools/Log/.
                CGlobal.m_LOG_PATH = CGlobal.m_BASE_PATH + "Tools/Log/";
                
                CLog.fLogDebug("CGlobal.m_BASE_PATH=" + CGlobal.m_BASE_PATH);
                CLog.fLogDebug("CGlobal.m_LOG_PATH=" + CGlobal.m_LOG_PATH);
            }
            
            
            CSetting csetting = new CSetting();
            csetting.fGetProxy();

            CLog.fLogDebug("csetting.m_PROXY_FLG=" + csetting.m_PROXY_FLG);

            if ("Y".equals(csetting.m_PROXY_FLG))
            {
                CLog.fLogDebug("csetting.m_HTTP_PROXYHOST=" + csetting.m_HTTP_PROXYHOST);
                CLog.fLogDebug("csetting.m_HTTP_PROXYPORT=" + csetting.m_HTTP_PROXYPORT);

                Properties systemProperties = System.getProperties();
	            // These are JVM-wide system properties, so later HTTP connections in the process
	            // go through this proxy; only the http.* keys are set.
	            systemProperties.setProperty("http.proxyHost",csetting.m_HTTP_PROXYHOST);
	            systemProperties.setProperty("http.proxyPort",csetting.m_HTTP_PROXYPORT);

	            // The authenticator is registered only for a non-empty user, and answers only the
	            // proxy's authentication challenges with these credentials.
	            if(csetting.m_PROXY_USER != null && !"".equals(csetting.m_PROXY_USER))
	            {
	            	System.out.println("Set Proxy User");
	            	
	                final String user = csetting.m_PROXY_USER;
	                final String password = csetting.m_PROXY_PASSWORD;
	            	
	            	Authenticator.setDefault(new Authenticator() {
					    protected PasswordAuthentication getPasswordAuthentication() {
					        if (getRequestorType() != RequestorType.PROXY) return null;
					        return new PasswordAuthentication(user, password.toCharArray());
					    }
	            	});	                
	            }
            }
            
            // DS runs after the proxy is applied and ends the process with System.exit, so no
            // window is created for it.
            if (CGlobal.m_App_Type.equals("DS") == true)
            {
                CConfig cconfig = new CConfig();
                cconfig.fDelete_Homes_Service();
                System.exit(0);
            }

            // The frame is built, centred and shown on the Swing event thread rather than on the
            // main thread.
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    JFrameMain frmMain = new JFrameMain();
                    CToCenter.fToCenter(frmMain);
                    frmMain.setVisible(true);
                    
                }
            });
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }
}
