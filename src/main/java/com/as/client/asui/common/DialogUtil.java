package com.as.client.asui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Static message and confirm dialogs of the client. The confirm variants return the
 * JOptionPane option codes (YES_OPTION = 0, NO_OPTION = 1) that callers compare against.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void showInfo(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showWarning(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public static void showMessage(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Message", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Yes/No question; returns YES_OPTION, NO_OPTION or CLOSED_OPTION. */
    public static int confirm(Component parent, Object message, String title) {
        // YES_NO_OPTION has no Cancel button. Closing the window returns CLOSED_OPTION (-1), which
        // is neither yes nor no.
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION);
    }

    public static int showConfirm(Component parent, String message, String title) {
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION);
    }

    public static int showConfirmDialog(Component parent, Object message, String title) {
        // Same result codes as confirm, shown with the question icon.
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Print choice: "Print Invoice" returns YES_OPTION (= OK_OPTION), "Print Slip" NO_OPTION,
     * "Cancel" CANCEL_OPTION, closing the dialog CLOSED_OPTION.
     */
    public static int showOptionDialog(Component parent, String message, String title) {
        // The option index is the return value, so the order of these three labels fixes what
        // callers receive.
        Object[] options = {"Print Invoice", "Print Slip", "Cancel"};
        // options[0] is the initial choice, so Enter prints the invoice.
        return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    }
}
