package com.bririren.client_config;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Run by TestInstall.run in a new JVM: starts the program's Main with the given arguments, waits
 * for the window named first, prints what the program shows and has set, then presses that
 * window's Cancel, or exits where it has none.
 */
public class MainProbe {

    public static void main(String[] args) throws Exception {
        Class<? extends Window> expected = Class.forName(args[0]).asSubclass(Window.class);
        Main.main(java.util.Arrays.copyOfRange(args, 1, args.length));
        Window window = Gui.window(expected);
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                String title = w instanceof Frame ? ((Frame) w).getTitle() : ((JDialog) w).getTitle();
                StringBuilder buttons = new StringBuilder();
                Gui.find(w, JButton.class, b -> {
                    if (b.isVisible()) {
                        buttons.append('[').append(b.getText()).append(']');
                    }
                    return false;
                });
                System.out.println("showing " + w.getClass().getSimpleName() + " \"" + title + "\" " + buttons);
            }
        }
        System.out.println("DB_TYPE=" + CGlobal.m_DB_TYPE + " http.proxyHost=" + System.getProperty("http.proxyHost")
                + " http.proxyPort=" + System.getProperty("http.proxyPort") + " " + ProxyTest.credentials());
        JButton cancel = Gui.button(window, "Cancel");
        if (cancel == null) {
            System.exit(0);
        }
        SwingUtilities.invokeLater(cancel::doClick);
        Thread.sleep(20000);
        System.out.println("still running after Cancel");
        System.exit(3);
    }
}
