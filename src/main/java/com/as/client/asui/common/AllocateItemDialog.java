/*
 * Dialog counterpart of the report window: setDialogType builds a fresh TablePanel and asks the
 * module handlers for its view, then setResponse and closing reach the report model through
 * AsuiReportPanelTopComponent.modelOf. setDialogType must come first, since until then the panel
 * is null and responses are dropped.
 */
package com.as.client.asui.common;

import com.as.common.Message;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.ReportView;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Non-modal dialog showing a report in a TablePanel, like AsuiReportPanelTopComponent does in a
 * window. Its name is the dialog type, by which AppContext.findDialog finds it again.
 */
public class AllocateItemDialog extends JDialog {

    private TablePanel panel;
    private ReportView view;

    public AllocateItemDialog() {
        super(AppContext.getInstance().getMainFrame());
        getContentPane().setLayout(new BorderLayout());
        // Disposing on close is what fires windowClosed below, so closing resets the report model.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(700, 400);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                ReportTableModel model = AsuiReportPanelTopComponent.modelOf(panel, view);
                if (model != null) {
                    model.onReset();
                }
            }
        });
    }

    public void setDialogType(String type) {
        setName(type);
        setTitle(type);
        // A second call swaps out the old panel, so only the new report's table fills the centre.
        if (panel != null) {
            getContentPane().remove(panel);
        }
        panel = new TablePanel(this);
        panel.setTitle(type);
        getContentPane().add(panel, BorderLayout.CENTER);
        // The view is null when no handler knows this type.
        view = AsuiReportPanelTopComponent.createView(type, panel);
        validate();
    }

    public void setResponse(Message message) {
        ReportTableModel model = AsuiReportPanelTopComponent.modelOf(panel, view);
        if (model != null) {
            model.onDataLoaded(message);
        }
    }
}
