/*
 * Table model for the stock level report. It reads the cached stock level list from ClientCache
 * and hands itself and those rows to the panel's report table. It maps each StockLevelMessage row
 * to seven display columns, resolving item and shelf ids through AppContext lookups. onDataLoaded
 * and refreshTable both reload the rows from the cache. The popup menu registered in the
 * constructor routes to MenuActionListener, which reads tablePanel.
 */
package com.as.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.MenuManager;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockLevelMessage;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;
import com.garlebex.warehouse.StockLevelDialog;
import com.garlebex.warehouse.WarehouseMessageHandler;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class StockLevelReport implements ReportTableModel {

	WarehouseMessageHandler handler;
	private Vector rows;
	private String reportTitle;
	TablePanel tablePanel;
	private DateFormatter dateFormatter;
	/**
	 * Field initializers run before the constructor body, so this listener already holds the
	 * report when registerPopupMenu is called.
	 */
	private ActionListener menuListener = new MenuActionListener(this);

	public StockLevelReport(WarehouseMessageHandler warehousemessagehandler, TablePanel tablepanel) {
		rows = null;
		reportTitle = null;
		dateFormatter = null;
		handler = warehousemessagehandler;
		tablePanel = tablepanel;
		dateFormatter = AppContext.getInstance().getDateFormatter();
		// The button panel is hidden. Cells are never editable, and setValueAt ignores input.
		tablePanel.getButtonPanel().setVisible(false);
		tablePanel.getReportTable().setTableModel(this);
		rows = ClientCache.getInstance().getStockLevels();
		tablePanel.getReportTable().setRows(rows);
		reportTitle = "Stock Level Report";
		MenuManager.getInstance().registerPopupMenu(532, tablePanel.getReportTable().getTable(), menuListener);
	}

	public final void onActionChanged(int mode) {
	}

	public final void onRefreshFlag(Boolean flag) {
	}

	public final void onReset() {
	}

	public final ComboBoxModel getComboModel() {
		return null;
	}

	public final void onDataLoaded(Message message) {
		// Replaces the rows with the cache's current list; refreshTable does the same.
		rows = ClientCache.getInstance().getStockLevels();
		tablePanel.getReportTable().setRows(rows);
	}

	/**
	 * Only column 0, the serial number, is flagged for a total.
	 */
	public final boolean showTotalForColumn(int column) {
		boolean flag = false;
		if (column == 0) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	public final String[] getColumnNames() {
		return new String[]{
			"S.No", "Item", "Type", "Style", "Shelf", "Re-order Level", "Maximum"
		};
	}

	public final boolean isCellEditable(int row, int column) {
		return false;
	}

	public final int getVisibleColumnCount() {
		return 7;
	}

	/**
	 * Indexed directly by column, so a column outside 0 to 6 throws
	 * ArrayIndexOutOfBoundsException. Column 0 reports AmountRenderer rather than a value type.
	 */
	public final Class getcolumnClass(int column) {
		Class aclass[] = {
			AmountRenderer.class, String.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class
		};
		return aclass[column];
	}

	public final Object getValueAt(int row, int column) {
		// Rows outside the current list, and any column beyond 6, display as an empty string.
		if (row >= 0 && row < rows.size()) {
			StockLevelMessage stocklevelmessage = (StockLevelMessage) rows.elementAt(row);
			switch (column) {
				case 0:
					// Serial numbers start at 1, so row 0 shows 1.
					return Integer.valueOf(row + 1);

				case 1:
				{
					// An item id of 0 or less breaks out of the switch and falls to the empty
					// string after it.
					if (stocklevelmessage.getItemId() > 0L) {
						return ((ItemMaster) AppContext.getInstance().getItems().get(stocklevelmessage.getItemId())).getName();
					}
					break;
				}

				case 2:
				{
					return DateFormatter.formatType(stocklevelmessage.getTypeId(), true);
				}

				case 3:
				{
					return DateFormatter.formatStyle(stocklevelmessage.getStyleId(), true);
				}

				case 4:
				{
					// A shelf id of 0 or less shows as Store. A positive id is resolved to the
					// shelf's name.
					if (stocklevelmessage.getShelfId() > 0L) {
						ShelfMaster shelfmaster = (ShelfMaster) AppContext.getInstance().getShelvesById().get(stocklevelmessage.getShelfId());
						return shelfmaster.getName();
					} else {
						return "Store";
					}
				}

				case 5:
				{
					// Both level columns pass through the default AdcNumberFormatter before
					// display.
					BigDecimal reorderLevel = stocklevelmessage.getReorderLevel();
					return AdcNumberFormatter.getDefault().setAmount(reorderLevel);
				}

				case 6:
				{
					BigDecimal maximumLevel = stocklevelmessage.getMaximumLevel();
					return AdcNumberFormatter.getDefault().setAmount(maximumLevel);
				}

				default:
					return "";
			}
		}
		return "";
	}

	public final void tableMouseClickedAction(MouseEvent e) {
	}

	public final void setTableAttributes() {
	}

	public final void refreshTable() {
		rows = ClientCache.getInstance().getStockLevels();
		tablePanel.getReportTable().setRows(rows);
	}

	public final String getReportTitle() {
		return reportTitle;
	}

	public final void setValueAt(Object value, int row, int column) {
	}

	public final String getParentName() {
		return this.getClass().getName();
	}

	public final void getAddBtnAction() {
		// A new StockLevelDialog is built for each add action, sharing this report's message
		// handler.
		StockLevelDialog stockleveldialog = new StockLevelDialog(handler);
		stockleveldialog.setResizable(false);
	}
}
