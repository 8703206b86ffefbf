/*
 * Process-wide settings held in static fields and shared across the package.
 */
package com.bririren.client_config;

import java.sql.Connection;
import java.util.prefs.Preferences;

public class CGlobal {
	public static boolean m_DEV_FLG=false;
	public static String m_Version = "2.1";
	public static String m_Password = "PASSWORD_PLACEHOLDER";
	public static String m_HOME="";
	public static boolean m_DEBUG = true;	
	public static Connection m_Conn = null;
	public static String m_BASE_PATH = "";
	public static String m_LOG_PATH = "";
	public static String m_App_Type = "";
	public static int m_DB_TYPE = 0;
	/**
	 * Computed once, when the class is first loaded.
	 */
	public static int m_OS_TYPE = CSystem.getOS_TYPE();
	public static boolean m_ReInstalling = false;
	public static CWeb_Client m_cweb_client = null;

	/**
	 * Sets m_DEV_FLG from the dev_flg key of the system preference node /epbrowser: only Y gives
	 * true, and an exception leaves the flag unchanged.
	 */
	public static void fGet_DEV_FLG() {
		try{
			String sDEV_FLG = "N";
			Preferences pre = Preferences.systemRoot().node("/epbrowser");
			sDEV_FLG = pre.get("dev_flg", "N");
			if (sDEV_FLG.equals("Y"))
			{
				m_DEV_FLG = true;
			}
			else
			{
				m_DEV_FLG = false;
			}			
		}
		catch (Exception ex)
		{
		}
	}

	
}
