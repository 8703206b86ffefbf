package com.bririren.client_config;

import java.awt.Window;

public class CToCenter {

	/**
	 * Centres the window on the screen.
	 */
	public static void fToCenter(Window window) {
		window.setLocationRelativeTo(null);
	}
}
