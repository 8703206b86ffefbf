package com.bririren.client_config;

import java.util.StringTokenizer;

/**
 * Runs command lines for CConfig and CFileFunction. Each call passes the command's output to the
 * console and waits for the command to end, because every caller's next step needs what it did. A
 * command that cannot be started throws; one that ends with an error status does not.
 */
public class CRunCMD {

	/**
	 * Runs the command line through the system shell: cmd.exe on Windows, sh elsewhere.
	 */
	public static void fRunCMD(String sCmd_Param) throws Exception {
		if (CSystem.getOS_TYPE() == 0) {
			fWait(new ProcessBuilder("cmd.exe", "/c", sCmd_Param));
		} else {
			fRunAppWaitMAC(sCmd_Param);
		}
	}

	/**
	 * Starts the program named first on the command line, with the rest split at white space as
	 * its arguments.
	 */
	public static void fRun(String sCmd_Param) throws Exception {
		StringTokenizer st = new StringTokenizer(sCmd_Param);
		String[] sCommand = new String[st.countTokens()];
		for (int i = 0; i < sCommand.length; i++) {
			sCommand[i] = st.nextToken();
		}
		fWait(new ProcessBuilder(sCommand));
	}

	public static void fRunAppWait(String sCmd_Param) throws Exception {
		fRun(sCmd_Param);
	}

	/**
	 * Runs the command line as a shell script line.
	 */
	public static void fRunAppWaitMAC(String sCmd_Param) throws Exception {
		fWait(new ProcessBuilder("/bin/sh", "-c", sCmd_Param));
	}

	private static void fWait(ProcessBuilder processBuilder) throws Exception {
		processBuilder.redirectErrorStream(true);
		Process process = processBuilder.start();
		process.getInputStream().transferTo(System.out);
		int iExit = process.waitFor();
		CLog.fLogDebug("Exit " + iExit + ": " + String.join(" ", processBuilder.command()));
	}
}
