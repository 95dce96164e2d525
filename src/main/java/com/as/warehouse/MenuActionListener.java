/*
 * Handles the stock level report's popup menu. Commands are matched on trimmed, case-insensitive
 * text. "Update Re-Order Level" passes the selected rows to the RowUpdater instance under
 * UPDATE_RO_LEVEL. "Delete" asks for confirmation, then sends the selected rows as a
 * DELETE_STOCK_LEVEL batch for module WH. Both show an info message when no row is selected.
 */
package com.as.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.RowUpdater;
import com.as.common.messages.MessageBatch;

final class MenuActionListener implements ActionListener {

    private StockLevelReport report;

    MenuActionListener(StockLevelReport stocklevelreport) {
        this.report = stocklevelreport;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Events from anything other than a menu item, or with no command, are ignored. Any other
        // command text also falls through with no action.
        if (e.getSource() instanceof JMenuItem && e.getActionCommand() != null) {
            if (e.getActionCommand().trim().equalsIgnoreCase("Update Re-Order Level")) {
                // A negative selected index counts as no selection. The isEmpty test below
                // separately guards an empty selected-rows vector.
                if (report.tablePanel.getReportTable().getSelectedRow() >= 0) {
                    Vector selectRows = report.tablePanel.getReportTable().getSelectedRows();
                    if (!selectRows.isEmpty()) {
                        RowUpdater updategui = RowUpdater.getInstance();
                        updategui.setRows(selectRows);
                        updategui.execute("UPDATE_RO_LEVEL");
                    }
                } else {
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                }
            } else {
                if (e.getActionCommand().trim().equalsIgnoreCase("Delete")) {
                    if (report.tablePanel.getReportTable().getSelectedRow() >= 0) {
                        // Only a yes answer sends the delete. Any other answer leaves the rows as
                        // they are.
                        int choice = DialogUtil.confirm(report.tablePanel, "Do you want to delete the entries ", "Delete");
                        if (choice == JOptionPane.YES_OPTION) {
                            Vector deletestock = report.tablePanel.getReportTable().getSelectedRows();
                            MessageBatch messagebatch = new MessageBatch();
                            messagebatch.setItems(deletestock);
                            messagebatch.setMsg_key("DELETE_STOCK_LEVEL");
                            messagebatch.setModuleName("WH");
                            AppContext.getInstance().sendMessage(messagebatch);
                        }
                    } else {
                        DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Please select at least One row");
                    }
                }
            }
        }
    }
}
