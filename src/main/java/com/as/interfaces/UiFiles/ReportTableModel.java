package com.as.interfaces.UiFiles;

import com.as.common.Message;

import javax.swing.ComboBoxModel;

/**
 * Model of a report window: the table contents plus the window's controls (action combo,
 * filter check box) and the server response.
 */
public interface ReportTableModel extends TableListener, ReportView {

    /** The user chose entry index of the action combo. */
    void onActionChanged(int index);

    /** The filter check box changed to flag. */
    void onRefreshFlag(Boolean flag);

    /** The report window was closed. */
    void onReset();

    /** Entries of the action combo, or null for none. */
    ComboBoxModel getComboModel();

    /** A response for this report arrived (null: reload from the client's own data). */
    void onDataLoaded(Message message);
}
