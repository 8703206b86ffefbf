package com.bririren.client_config;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Finds and drives the program's windows as a user would. */
final class Gui {

    /** The windows whose opening has been dispatched, or that showed before this class was used. */
    private static final Set<Window> opened = ConcurrentHashMap.newKeySet();

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED) {
                opened.add((Window) e.getSource());
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                opened.add(w);
            }
        }
    }

    private Gui() {
    }

    /** Waits for a showing window of the given type, and for the handling of its opening. */
    static <T extends Window> T window(Class<T> type) throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && opened.contains(w)) {
                    SwingUtilities.invokeAndWait(() -> { });
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " is showing");
    }

    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JButton button(Container root, String text) {
        return find(root, JButton.class, b -> text.equals(b.getText()));
    }

    static JTextField field(Container root, String name) {
        return find(root, JTextField.class, f -> name.equals(f.getName()));
    }

    /**
     * Shows the window from the event thread, where a modal one blocks without holding the test,
     * and waits for it and the events of its opening.
     */
    static <T extends Window> T show(T window) throws Exception {
        SwingUtilities.invokeLater(() -> window.setVisible(true));
        for (int i = 0; i < 400 && !opened.contains(window); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        return window;
    }

    /** Closes every window that a test left open. */
    static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Clicks from the event thread, where a modal window that it opens blocks without holding the test. */
    static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Clicks the button and returns the text of the message it shows, closing the message. */
    static String clickForMessage(AbstractButton button) throws Exception {
        click(button);
        for (int i = 0; i < 1200; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, p -> true) : null;
                if (pane != null) {
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message after " + button.getText());
    }
}
