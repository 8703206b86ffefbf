/*
 * Reads the first command-line argument to choose a configuration action, after setting the shared
 * paths in CGlobal. When CGlobal.m_DEV_FLG is set, the base and log paths are fixed development
 * values. Otherwise they come from CSetting, which also supplies the database type. An empty type
 * opens dlgMain, AH opens dlgConfigAdd, DH opens dlgConfigDelete, and DS calls
 * CConfig.fDelete_Homes_Service with no dialog.
 */
package com.bririren.client_config;

public class Main {
    public static void main(String[] args) {

        try
        {
           int iLength=args.length;
           if (iLength>0)
           {
                // The argument is upper-cased and trimmed, so " ah " selects AH. With no argument,
                // m_App_Type keeps the value it already holds.
                CGlobal.m_App_Type=args[0].toUpperCase().trim();
           }
           
           // Must run before the branch below, which reads m_DEV_FLG.
           CGlobal.fGet_DEV_FLG();
           if (CGlobal.m_DEV_FLG)
           {
                CGlobal.m_BASE_PATH="d:\\EPBrowser\\";
                CGlobal.m_LOG_PATH=CGlobal.m_BASE_PATH+"Tools\\Log\\";                
                CLog.fLogDebug( "CGlobal.m_BASE_PATH="+CGlobal.m_BASE_PATH);
                CLog.fLogDebug( "CGlobal.m_LOG_PATH="+CGlobal.m_LOG_PATH);
           }
           else
           {
                CSetting csetting=new CSetting();
                CGlobal.m_DB_TYPE= csetting.fGetDBTYPE();
                CGlobal.m_BASE_PATH=csetting.fGetBasePath();
                CGlobal.m_LOG_PATH=CGlobal.m_BASE_PATH+"Tools/Log/";
                CLog.fLogDebug( "CGlobal.m_BASE_PATH="+CGlobal.m_BASE_PATH);
                CLog.fLogDebug( "CGlobal.m_LOG_PATH="+CGlobal.m_LOG_PATH);
           }

                // The dialogs are modal, so each show call blocks until its dialog is hidden. Only
                // after that does control reach System.exit.
                if (CGlobal.m_App_Type.equals(""))
                {
                    dlgMain d=new dlgMain(null,true);
                    CToCenter.fToCenter(d);
                    d.show(true);
                }
    
                if (CGlobal.m_App_Type.equals("AH"))//Add
                {
                    dlgConfigAdd dca=new dlgConfigAdd(null,true);
                    CToCenter.fToCenter(dca);
                    dca.show(true);
                }
        
                if (CGlobal.m_App_Type.equals("DH"))//Delete
                {
                    dlgConfigDelete dcd=new dlgConfigDelete(null,true);
                    CToCenter.fToCenter(dcd);
                    dcd.show(true);
                }
        
                if (CGlobal.m_App_Type.equals("DS"))//Delete without dialog
                {
                    CConfig cconfig=new CConfig();
                    cconfig.fDelete_Homes_Service();
                }
           // Reached after the chosen action, or directly if the type matches no case. An
           // exception skips the exit, and only its message is printed.
           System.exit(0);
        }
        catch (Exception ex)
        {
            System.out.println( ex.getMessage());
        }
    }
}
