package com.bririren.client_config;

public class CSystem {

	/**
	 * 0 on Windows, 1 on any other system (the callers' "MAC OSX" branch is the Unix one).
	 */
	public static int getOS_TYPE() {
		String sOS_Name = System.getProperty("os.name", "");
		if (sOS_Name.toLowerCase().startsWith("windows")) {
			return 0;
		}
		return 1;
	}
}
