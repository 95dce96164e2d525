package com.as.client.asui.common;

import com.garlebex.warehouse.Installer;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the client as the platform and the client shell would: installs the module, connects to
 * the server (asui.server.host, asui.server.port), shows the main window and opens the explorer.
 */
public final class ClientMain {

    private ClientMain() {
    }

    public static void main(String[] args) throws Exception {
        String host = System.getProperty("asui.server.host", "localhost");
        // An unset or non-numeric property falls back to 5555.
        int port = Integer.getInteger("asui.server.port", 5555);
        AppContext context = AppContext.getInstance();
        // The module is installed before the connection, as at platform start-up: its handler is
        // registered before the first server message and its toolbar is hidden before the
        // warehouse list shows it again.
        new Installer().restored();
        // If the server is unreachable this throws out of main and no window is shown.
        context.connect(host, port);
        // invokeAndWait creates and shows the Swing windows on the event thread, and main waits
        // until they are up.
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = context.getMainFrame();
            // Exiting the JVM also ends the daemon reader thread.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
            MainExplorerTopComponent explorer = MainExplorerTopComponent.findInstance();
            explorer.open();
            explorer.requestActive();
            // The explorer's own window goes under the main window's toolbar.
            Window window = SwingUtilities.getWindowAncestor(explorer);
            if (window != null) {
                // The explorer is placed at the main frame's height (120), directly below it, at
                // 320 by 520.
                window.setBounds(0, frame.getHeight(), 320, 520);
            }
        });
    }
}
