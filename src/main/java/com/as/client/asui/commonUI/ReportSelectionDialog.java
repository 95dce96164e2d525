/*
 * Builds the selection form once in the constructor and then leaves what the fields hold to the
 * handler, which can reach each label, lookup, date field and the check box through the getters.
 * User actions are only forwarded here. Submit and Enter call submit(), and a change in either
 * lookup calls its matching handler method. Close, Escape and the title-bar close all end in
 * dispose(), whose windowClosed event calls reset(). Submit leaves the dialog open, so it closes
 * only through closeDialog() or the title bar.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.LookupField;
import com.as.interfaces.ReportDialogHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Non-modal dialog in which the user picks what a report covers: a header line, a primary and
 * a secondary lookup (e.g. warehouse and shelf), a from and a to date, an option check box, and
 * Submit / Close. Its ReportDialogHandler configures the fields and receives submit(), the
 * lookup changes (onWarehouseChanged, onShelfChanged) and reset() once the dialog is closed.
 */
public class ReportSelectionDialog extends JDialog {

    /**
     * Target of every forwarded action; none of the listeners check it for null, so it must be set
     * before the user can act on the dialog.
     */
    private final ReportDialogHandler handler;
    private final JLabel headerLabel = new JLabel();
    /**
     * Default captions only; the handler can relabel them through getPrimaryLabel and
     * getSecondaryLabel when the lookups hold something else.
     */
    private final JLabel primaryLabel = new JLabel("Warehouse");
    private final JLabel secondaryLabel = new JLabel("Shelf");
    private final JLabel fromDateLabel = new JLabel("From Date");
    private final JLabel toDateLabel = new JLabel("To Date");
    private final LookupField primaryCombo = new LookupField();
    private final LookupField secondaryCombo = new LookupField();
    private final DateField fromDateField = new DateField();
    private final DateField toDateField = new DateField();
    private final JCheckBox optionCheckBox = new JCheckBox();
    private final JPanel contentPanel = new JPanel(new BorderLayout());

    public ReportSelectionDialog(ReportDialogHandler handler) {
        // Owned by the main frame from AppContext, so the dialog stays in front of that window.
        super(AppContext.getInstance().getMainFrame(), "Report Selection", false);
        this.handler = handler;
        // Closing from the title bar disposes the dialog, which fires windowClosed below and so
        // resets the handler the same way Close and Escape do.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        buildLayout();
        // The handler gets only the notice, not the new value, so it has to read the selection
        // from the combo itself; the same holds for the secondary lookup.
        primaryCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ReportSelectionDialog.this.handler.onWarehouseChanged();
            }
        });
        secondaryCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ReportSelectionDialog.this.handler.onShelfChanged();
            }
        });
        // windowClosed fires only after the window has been disposed, not when the user first asks
        // to close, so reset() runs once the dialog is gone, whichever way it was closed.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                ReportSelectionDialog.this.handler.reset();
            }
        });
        // Sizes the dialog to the preferred sizes of the finished layout, including the 200-pixel
        // field width set in addRow, so it has to come after buildLayout.
        pack();
    }

    /**
     * Fields sit in a two-column grid, with rows 0 to 3 for the label and field pairs and row 4
     * for the check box under the field column; header, grid and buttons are stacked in the
     * BorderLayout content panel.
     */
    private void buildLayout() {
        headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        addRow(fields, 0, primaryLabel, primaryCombo);
        addRow(fields, 1, secondaryLabel, secondaryCombo);
        addRow(fields, 2, fromDateLabel, fromDateField);
        addRow(fields, 3, toDateLabel, toDateField);
        // The check box gets no label and no text here; column 1 lines it up under the fields.
        GridBagConstraints option = new GridBagConstraints();
        option.gridx = 1;
        option.gridy = 4;
        option.anchor = GridBagConstraints.WEST;
        fields.add(optionCheckBox, option);

        JButton submitButton = new JButton("Submit");
        JButton closeButton = new JButton("Close");
        submitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                handler.submit();
            }
        });
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(submitButton);
        buttons.add(closeButton);

        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
        header.add(headerLabel);
        contentPanel.add(header, BorderLayout.NORTH);
        contentPanel.add(fields, BorderLayout.CENTER);
        contentPanel.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPanel);
        // Enter presses Submit unless the focused field consumes the key itself.
        getRootPane().setDefaultButton(submitButton);
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component has focus; the key maps to
        // the name "close", which the action map below turns into closeDialog().
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        getRootPane().getActionMap().put("close", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });
    }

    /**
     * Adds one label and field pair at the given row. The label hugs the left of column 0 with an
     * 8-pixel gap before the field, and the field fills column 1, whose weight of 1 gives it any
     * extra width when the dialog is widened.
     */
    private static void addRow(JPanel panel, int row, JLabel label, JComponent field) {
        // Ties the label to its field, so a mnemonic on the label, if one is set, moves focus to
        // the field.
        label.setLabelFor(field);
        GridBagConstraints left = new GridBagConstraints();
        left.gridx = 0;
        left.gridy = row;
        left.anchor = GridBagConstraints.WEST;
        left.insets = new Insets(2, 2, 2, 8);
        panel.add(label, left);
        GridBagConstraints right = new GridBagConstraints();
        right.gridx = 1;
        right.gridy = row;
        right.fill = GridBagConstraints.HORIZONTAL;
        right.weightx = 1;
        right.insets = new Insets(2, 2, 2, 2);
        // Every field asks for the same 200-pixel width but keeps its own preferred height, so the
        // lookups and date fields line up; a field preferring 120 by 24 becomes 200 by 24.
        field.setPreferredSize(new java.awt.Dimension(200, field.getPreferredSize().height));
        panel.add(field, right);
    }

    /** Closes the dialog; the handler is reset once it is closed. */
    public void closeDialog() {
        dispose();
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public JLabel getHeaderLabel() {
        return headerLabel;
    }

    public LookupField getPrimaryCombo() {
        return primaryCombo;
    }

    public LookupField getSecondaryCombo() {
        return secondaryCombo;
    }

    public JLabel getPrimaryLabel() {
        return primaryLabel;
    }

    public JLabel getSecondaryLabel() {
        return secondaryLabel;
    }

    public DateField getFromDateField() {
        return fromDateField;
    }

    public DateField getToDateField() {
        return toDateField;
    }

    public JLabel getFromDateLabel() {
        return fromDateLabel;
    }

    public JLabel getToDateLabel() {
        return toDateLabel;
    }

    public JCheckBox getOptionCheckBox() {
        return optionCheckBox;
    }
}
