package com.as.client.asui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Second static dialog helper, used by the in/out relation panel: plain messages and a
 * Yes/No confirm returning JOptionPane codes (0 = yes).
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static void showMessage(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Message", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns YES_OPTION (0), NO_OPTION (1), or CLOSED_OPTION (-1) when the dialog is closed
     * without an answer.
     */
    public static int showConfirm(Component parent, Object message, String title) {
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION);
    }
}
