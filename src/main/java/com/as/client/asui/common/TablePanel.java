package com.as.client.asui.common;

import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.TableListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Frame of a report: a title line with the report's action combo (the model's getComboModel(),
 * a choice calls onActionChanged(index)), the DataTable in the content panel, and at the bottom
 * the Add button (calling getAddBtnAction()), the control panel (filter check box, calling
 * onRefreshFlag), the button panel and Refresh (calling refreshTable()). A model may hide the
 * button panel; Add and Refresh stay. The report model attaches itself with getTable().setReportModel(..)
 * or setTableModel(..).
 */
public class TablePanel extends JPanel {

    private final JLabel titleLabel = new JLabel();
    private final JComboBox actionCombo = new JComboBox();
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JCheckBox filterCheckBox = new JCheckBox("Filter");
    private final DataTable table = new DataTable();
    private final JDialog dialog;
    /**
     * Set while installModelControls swaps the combo's model, so the listener does not pass those
     * programmatic changes on to the report model.
     */
    private boolean updatingCombo;

    public TablePanel() {
        this(null);
    }

    /** Panel hosted by the given dialog (returned by getDialog()). */
    public TablePanel(JDialog dialog) {
        super(new BorderLayout());
        this.dialog = dialog;
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 14f));
        // With this client property the combo only fires on a committed choice, not while the user
        // arrows through the list.
        actionCombo.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        // Stays hidden until installModelControls finds a combo model.
        actionCombo.setVisible(false);
        JPanel header = new JPanel(new BorderLayout());
        header.add(titleLabel, BorderLayout.CENTER);
        header.add(actionCombo, BorderLayout.EAST);
        contentPanel.add(table, BorderLayout.CENTER);
        filterCheckBox.setVisible(false);
        controlPanel.add(filterCheckBox);
        JButton refreshButton = new JButton("Refresh");
        JButton addButton = new JButton("Add");
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(addButton, BorderLayout.WEST);
        bottom.add(controlPanel, BorderLayout.CENTER);
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        right.add(buttonPanel);
        right.add(refreshButton);
        bottom.add(right, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);

        actionCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ReportTableModel model = table.getReportModel();
                // An index of -1 means nothing is chosen, for example right after a model is
                // installed, so nothing is sent.
                if (!updatingCombo && model != null && actionCombo.getSelectedIndex() >= 0) {
                    model.onActionChanged(actionCombo.getSelectedIndex());
                }
            }
        });
        filterCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ReportTableModel model = table.getReportModel();
                if (model != null) {
                    // Sends the check box state on every toggle, both on and off.
                    model.onRefreshFlag(Boolean.valueOf(filterCheckBox.isSelected()));
                }
            }
        });
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The report model also serves as the TableListener. Nothing happens while no
                // model is attached.
                TableListener listener = table.getReportModel();
                if (listener != null) {
                    listener.refreshTable();
                }
            }
        });
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TableListener listener = table.getReportModel();
                if (listener != null) {
                    // Called only for its effect; any return value is ignored.
                    listener.getAddBtnAction();
                }
            }
        });
    }

    /** Shows the attached model's action combo, if it has one; called once the model is attached. */
    void installModelControls() {
        ReportTableModel model = table.getReportModel();
        // With no model, or a model without options, the combo is hidden below.
        ComboBoxModel options = model == null ? null : model.getComboModel();
        updatingCombo = true;
        try {
            if (options != null) {
                actionCombo.setModel(options);
                // Clears the selection so no option is acted on until the user picks one.
                actionCombo.setSelectedIndex(-1);
            }
            actionCombo.setVisible(options != null);
        } finally {
            // Reset in finally, so an exception from setModel cannot leave the combo ignoring the
            // user's later choices.
            updatingCombo = false;
        }
    }

    public DataTable getTable() {
        return table;
    }

    /**
     * Same table as getTable().
     */
    public DataTable getReportTable() {
        return table;
    }

    /** Panel holding the table. */
    public JPanel getContent() {
        return contentPanel;
    }

    /**
     * Same panel as getContent().
     */
    public JPanel getContentPanel() {
        return contentPanel;
    }

    /**
     * Same panel as getContent().
     */
    public JPanel getReportPanel() {
        return contentPanel;
    }

    /** Bottom-left panel with the filter check box. */
    public JPanel getControlPanel() {
        return controlPanel;
    }

    /** Bottom-right panel beside Refresh, which a model may hide. */
    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    /** Check box whose changes reach the model's onRefreshFlag; hidden until shown. */
    public JCheckBox getFilterCheckBox() {
        return filterCheckBox;
    }

    /** The dialog this panel is shown in, if any. */
    public JDialog getDialog() {
        if (dialog != null) {
            return dialog;
        }
        // Without a dialog given at construction, the nearest window ancestor is used. The result
        // is null if that ancestor is not a JDialog or the panel is not yet in any window.
        java.awt.Window window = SwingUtilities.getWindowAncestor(this);
        return window instanceof JDialog ? (JDialog) window : null;
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    /**
     * Same as setTitle.
     */
    public void setReportTitle(String title) {
        setTitle(title);
    }

    /** Redisplays the table rows. */
    public void reload() {
        table.reload();
    }
}
