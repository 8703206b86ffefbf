/*
 * Startup that fills shared static settings in CGlobal from the first argument, the OS type and a
 * development flag, then either runs one delete step and exits or opens the main window. Base and
 * log paths are set in both branches before the mode check.
 */
package com.bririren.client_config;

public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            int iLength = args.length;
            if (iLength > 0) {
                // Upper-casing and trimming make " ds" become "DS", so the later check matches any
                // case or padding.
                CGlobal.m_App_Type = args[0].toUpperCase().trim();
            }
            CGlobal.m_OS_TYPE = CSystem.getOS_TYPE();
            CGlobal.fGet_DEV_FLG();
            if (CGlobal.m_DEV_FLG) {
                // The development path uses backslashes, while the other branch appends forward
                // slashes to the base path read from CSetting.
                CGlobal.m_BASE_PATH = "d:\\EPBrowser\\";
                CGlobal.m_LOG_PATH = CGlobal.m_BASE_PATH + "Tools\\Log\\";
                CLog.fLogDebug("CGlobal.m_BASE_PATH=" + CGlobal.m_BASE_PATH);
                CLog.fLogDebug("CGlobal.m_LOG_PATH=" + CGlobal.m_LOG_PATH);
            } else {
                CSetting csetting = new CSetting();
                CGlobal.m_DB_TYPE = csetting.fGetDBTYPE();
                CGlobal.m_BASE_PATH = csetting.fGetBasePath();
                CGlobal.m_LOG_PATH = CGlobal.m_BASE_PATH + "Tools/Log/";
                CLog.fLogDebug("CGlobal.m_BASE_PATH=" + CGlobal.m_BASE_PATH);
                CLog.fLogDebug("CGlobal.m_LOG_PATH=" + CGlobal.m_LOG_PATH);
            }
            if (CGlobal.m_App_Type.equals("DS")) {//Delete the homes service
                CConfig cconfig = new CConfig();
                cconfig.fDelete_Homes_Service();
                // Exiting here means the window below is never scheduled in this mode.
                System.exit(0);
            }
            /* Create and display the form */
            java.awt.EventQueue.invokeLater(new Runnable() {
                // Runs later on the Swing event thread, centring the frame before showing it.
                public void run() {
                    JFrameMain jframeMain = new JFrameMain();
                    CToCenter.fToCenter(jframeMain);
                    jframeMain.setVisible(true);
                }
            });
        } catch (Exception ex) {
            // Only the message is printed, and main then returns.
            System.out.println(ex.getMessage());
        }
    }
}
