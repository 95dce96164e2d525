package com.as.client.asui.common;

import java.awt.Frame;
import javax.swing.JFrame;

/**
 * Refreshes the main window's module menus and toolbars after a module changed them (for example
 * showed its toolbar), so the window lays them out again.
 */
public final class ModuleMenuUpdater {

    private ModuleMenuUpdater() {
    }

    public static void update() {
        Frame frame = AppContext.getInstance().getMainFrame();
        // Only a JFrame's root pane is laid out again; any other frame is just repainted.
        if (frame instanceof JFrame) {
            ((JFrame) frame).getRootPane().revalidate();
        }
        frame.repaint();
    }
}
