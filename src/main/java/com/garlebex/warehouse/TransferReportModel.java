/*
 * Shows transfer slips for one warehouse and date range in a read-only Swing report table, with a
 * popup menu of actions on the selected slips. The constructor makes this object the panel's table
 * model and builds a default popup. onDataLoaded then takes a WarehouseRequest reply and stores it
 * as the current request. It sets the title and header border, rebuilds the popup for branch
 * report types and copies the slips into the table. Popup commands go to one shared
 * ActionListener, which reads the selected rows and either configures WarehouseReportController
 * views or sends new messages through AppContext. refreshTable and "Show Detail" read the stored
 * request, so onDataLoaded must have run first.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.LabelResolver;
import com.as.client.asui.common.MenuManager;
import com.as.client.asui.common.NameResolver;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Permissions;
import com.as.client.asui.common.TablePanel;
import com.as.client.asui.common.DateFormatter;
import com.as.common.Message;
import com.as.common.ReceivedEntry;
import com.as.common.messages.EWayRequest;
import com.as.common.messages.Warehouse;
import com.as.common.messages.WarehouseRequest;
import com.as.common.messages.TransferSlip;
import com.as.common.utils.FlatFormateLongDate;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberColumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public final class TransferReportModel implements ReportTableModel {

	private TablePanel view = null;
	private WarehouseMessageHandler service = null;
	private Date fromDate;
	private Date toDate;
	/**
	 * Backing list for the table. It is kept across loads: setRows clears it and refills it rather
	 * than replacing it, and getValueAt reads it by index.
	 */
	private Vector rows;
	private long warehouseId;
	private String title;
	private DateFormatter dateFormatter;
	private JMenuItem ewayMenuItem;
	/**
	 * The last loaded request. Its report type chooses the popup set, is copied by refreshTable
	 * and decides the detail report type in sendIssueRequest.
	 */
	private WarehouseRequest request;

	public TransferReportModel(WarehouseMessageHandler service, TablePanel view) {
		this.service = service;
		this.view = view;
		dateFormatter = AppContext.getInstance().getDateFormatter();
		view.getTable().setTableModel(this);
		
		view.getButtonPanel().setVisible(false);
		// No request has been loaded at construction, so this first build always falls through to
		// menu set 271.
		this.updateEwayBillMenu();
	}
	
	/**
	 * Picks the popup menu set from the report type: 628 for branch inward issue types, 631 for
	 * branch received types, or for WHRR when transfer receipts are enabled, and 271 otherwise.
	 * Each call first empties the popup, so it holds only the set of the current report type.
	 */
	private void updateEwayBillMenu(){
		view.getTable().setPopupEnabled(true);
		view.getTable().getPopupMenu().removeAll();
		boolean inward = false;
		if(request != null && request.getReportType() != null && (request.getReportType().equals("BWHIR_INC") || request.getReportType().equals("BWHIR"))){
			MenuManager.getInstance().addMenuItems(628, view.getTable().getPopupMenu(), actionListener);
			inward = true;
		}
		else if(request != null && request.getReportType() != null && (request.getReportType().equals("BWHRR_INC") || request.getReportType().equals("BWHRR"))){
			MenuManager.getInstance().addMenuItems(631, view.getTable().getPopupMenu(), actionListener);
		}
		else if(request != null && request.getReportType() != null && (request.getReportType().equals("WHRR") && AppContext.getInstance().getSettings().isTransferReceiptEnabled())){
			MenuManager.getInstance().addMenuItems(631, view.getTable().getPopupMenu(), actionListener);
		}
		else {
			MenuManager.getInstance().addMenuItems(271, view.getTable().getPopupMenu(), actionListener);
		}
		// E-way bill Menu item
		this.ewayMenuItem 	= (JMenuItem) MenuManager.getInstance().findMenuItem("Generate E Way bill", view.getTable().getPopupMenu());
		if(ewayMenuItem != null) {
			if(Permissions.isAllowed(16)) {
				ewayMenuItem.setVisible(true);
			} else {
				ewayMenuItem.setVisible(false);
			}
		}
	}

	public void onActionChanged(int tabIndex) {
	}

	public void onRefreshFlag(Boolean enabled) {
	}

	public void onReset() {
	}

	public ComboBoxModel getComboModel() {
		return null;
	}

	/**
	 * A null argument returns at once and leaves the old rows and table untouched. An empty
	 * argument clears the rows and pushes an empty list to the table.
	 */
	private void setRows(Vector rows) {
		try {
			if(rows == null)
				return;
			if (this.rows != null)
				this.rows.clear();
			else 
				this.rows = new Vector();
			
			if(rows!= null && rows.size() > 0) {
				TransferSlip slip = null;
				for (int i = 0; i < rows.size(); i++) {
					// Every element is cast to TransferSlip; any other type throws, the exception
					// is printed, and the table is not given the new data.
					slip = (TransferSlip)rows.get(i);
					this.rows.add(slip);
				}
			}
			view.getTable().setData(this.rows);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDataLoaded(Message message) {
		if(message instanceof WarehouseRequest) {
			WarehouseRequest req = (WarehouseRequest)message;
			this.request = req;
			toDate = req.getToDate();
			fromDate = req.getFromDate();
			this.warehouseId = req.getWarehouseId();
			
			ArrayList dataList = service.getShelfNamesByWarehouse(warehouseId);
			if(dataList == null)
				dataList = new ArrayList();
			dataList.add("All");

			// A warehouse id of 0 names the store in the title, for example "Issue details of
			// Store from : <from> to <to>"; any other id looks up the warehouse name.
			if(warehouseId == 0){
				title = "Issue details of Store from : " +
				dateFormatter.format(fromDate) + " to " +
				dateFormatter.format(toDate);
			}	
			else{
				Warehouse wh = service.getWarehouseById(warehouseId);
				title = "Issue details of "+wh.getName()+" Warehouse from : " +
				dateFormatter.format(fromDate) + " to " +
				dateFormatter.format(toDate);
			}
			
			// Received report types replace the title with a "Received details" one whatever the
			// warehouse. The popup is rebuilt because the request has only now been stored.
			if(req.getReportType() != null && (req.getReportType().equals("BWHRR_INC") || req.getReportType().equals("BWHRR"))){
				view.getReportPanel().setName("Branch Transfer Received Report");
				title = "Received details of Store from : " +
				dateFormatter.format(fromDate) + " to " +
				dateFormatter.format(toDate);
				this.updateEwayBillMenu();
			}
			else if(req.getReportType() != null && (req.getReportType().equals("BWHIR_INC") || req.getReportType().equals("BWHIR") || req.getReportType().equals("WHRR"))){
				view.getReportPanel().setName("Branch Transfer Issue Report");
				this.updateEwayBillMenu();
			}
			
			// The border is built only after every title branch has run, so it carries the final
			// title.
			view.setBorder(WarehouseMessageHandler.createHeaderBorder(title));
			
			this.setRows(req.getRows());
		}
	}

	public boolean showTotalForColumn(int columnNum) {
		// Totals are shown only for S.No (column 0) and Qty (column 5).
		if(columnNum == 0 || columnNum == 5) {
			return true;
		} 
		return false;
	}

	public String[] getColumnNames() {
		return new String[] { "S.No", "Date", "Slip No.", "From " + LabelResolver.getInstance().getLabel("Shelf"), "To "+LabelResolver.getInstance().getLabel("Shelf"),
				"Qty", "Gr No.", "Vehicle No.", "Transport", "Driver Name", "E-way" };
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public int getVisibleColumnCount() {
		return 11;
	}

	/**
	 * A column index outside 0 to 10 throws an array index exception, matching the eleven visible
	 * columns.
	 */
	public Class getcolumnClass(int columnIndex) {
		return new Class[] { SerialNumberColumn.class, Date.class, Long.class, String.class, String.class, BigDecimal.class, 
				String.class, String.class, String.class, String.class, String.class }[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// A row index outside the loaded rows yields an empty string instead of a slip value.
		if (rowIndex >= 0 && rowIndex < rows.size()) {
			TransferSlip row = (TransferSlip) rows.elementAt(rowIndex);
			switch (columnIndex) {
			case 0:
				// The serial number is 1-based, so row index 0 shows as 1.
				return rowIndex + 1;
			case 1:
				return row.getDate();
			case 2:
				return row.getSlipNo();
			case 3:
				// "Store" is passed to the name resolver as the fallback name for the source
				// shelf.
				return NameResolver.getInstance().getDisplayName(row.getFromShelf(), "Store");
			case 4:
				// A slip with status "I" has its destination shown with "In Transit" as the
				// fallback; any other status uses "Store".
				return NameResolver.getInstance().getDisplayName(row.getToShelf(), (row.getStatus()
						.equals("I") ? "In Transit" : "Store"));
			case 5:
				return row.getQuantity();
			case 6:
				return row.getGrNo();
			case 7:
				return row.getVehicleNo();	
			case 8:
				return row.getTransport();	
			case 9:
				return row.getDriverName();	
			case 10:
				// The E-way column shows the slip's oldName, the same field that "Print E Way"
				// sends as the e-way bill number.
				return row.getOldName();	
			}
		}
		return "";
	}

	public void tableMouseClickedAction(MouseEvent e) {
	}

	public void setTableAttributes() {
		// Only the Date column gets a special renderer; the other columns use the table's
		// defaults.
		view.getTable().setColumnRenderer(1, new DateCellRenderer());
	}

	public void refreshTable(){
		// A new request is built from the stored one (branch, warehouse, report type and both
		// dates), so the reload uses the same filters as the shown report.
		WarehouseRequest wReq = new WarehouseRequest();
		wReq.setBranchId(request.getBranchId());
		wReq.setWarehouseId(request.getWarehouseId());
		wReq.setReportType(request.getReportType());
		wReq.setFromDate(request.getFromDate());
		wReq.setToDate(request.getToDate());
		wReq.setModuleName("WH");
		AppContext.getInstance().sendMessage(wReq);
		
		view.reload();
	}

	public String getReportTitle() {
		return title;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public String getParentName() {
		return this.getClass().getName();
	}

	public void getAddBtnAction() {
	}
	
	/**
	 * Collects the userId of each selected slip and asks for a detail report on them.
	 */
	private void sendIssueRequest() {
		Vector selectedSlips = new Vector();

		TransferSlip selectedRow = null;
		int 				selectedRowsCount	= view.getTable().getSelectedRow();
		// A negative selected-row value means nothing is selected; a warning is shown and no
		// request is sent.
		if(selectedRowsCount < 0) {
			DialogUtil.showWarning(AppContext.getInstance().getMainFrame(), "Please select at least One row");
			return;
		} else {
			Vector allRows = view.getTable().getSelectedRows();
			for(int i = 0; i < allRows.size(); i++) {
				selectedRow  = (TransferSlip) allRows.elementAt(i);
				if(selectedRow != null) {
					selectedSlips.add(selectedRow.getUserId());
				}
			}
		}
		WarehouseRequest req = new WarehouseRequest();
		req.setSelectedIds(selectedSlips);
		// If request came from inward inter-company then request for inward report for inward branch
		if(request.getReportType() != null && (request.getReportType().equals("BWHRR_INC") || request.getReportType().equals("BWHRR"))){
			req.setReportType("BIW");
		}
		else
			req.setReportType("IW");
		req.setModuleName("WH");
		AppContext.getInstance().sendMessage(req);		
	}
	
	/**
	 * Dispatches on the popup command text, matched case-insensitively. Every command except
	 * "Print E Way" is trimmed first. Each action first checks that a row is selected.
	 */
	private final ActionListener actionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if(e.getActionCommand() == null)
				return;
			if(e.getActionCommand().trim().equalsIgnoreCase("Print Slip")) {
				Vector selectedSlips = new Vector();

				TransferSlip selectedRow = null;
				int 				selectedRowsCount	= view.getTable().getSelectedRow();
				if(selectedRowsCount < 0) {
					DialogUtil.showWarning(AppContext.getInstance().getMainFrame(), "Please select at least One row");
					return;
				} else {
					Vector allRows = view.getTable().getSelectedRows();
					for(int i = 0; i < allRows.size(); i++) {
						selectedRow  = (TransferSlip) allRows.elementAt(i);
						if(selectedRow != null) {
							selectedSlips.add(selectedRow.getUserId());
						}
					}
				}
				// Printing opens the WH_PRINT view of the controller and hands it the ids of the
				// selected slips.
				WarehouseReportController wrc = WarehouseReportController.getInstance();
				wrc.configureView("WH_PRINT");
				wrc.setSelectedItems(selectedSlips);
			} else if(e.getActionCommand().trim().equalsIgnoreCase("Show Detail")) {
				sendIssueRequest();
			} else if(e.getActionCommand().trim().equalsIgnoreCase("Generate E Way bill")) {
				// When e-way bills are disabled this command does nothing. When enabled, only the
				// first selected slip's id is sent, even if more rows are selected.
				if(AppContext.getInstance().isEWayBillEnabled()) {
					// Check if one transferSlip is selected
					if(view.getTable().getSelectedRow() < 0) {
						DialogUtil.showWarning(AppContext.getInstance().getMainFrame(), "Please select at least One row");
						return;
					}
					Vector 	selectedSlips	= new Vector();
					Vector 	allRows 		= view.getTable().getSelectedRows();
					selectedSlips.add(((TransferSlip) allRows.elementAt(0)).getUserId());
					
					WarehouseRequest req = new WarehouseRequest();
					req.setSelectedIds(selectedSlips);
					req.setReportType("WH_EWAY_BILL");
					req.setModuleName("WH");
					AppContext.getInstance().sendMessage(req);
				}
			} else if(e.getActionCommand().equalsIgnoreCase("Print E Way")) {
				if(view.getTable().getSelectedRow() < 0) {
					DialogUtil.showWarning(AppContext.getInstance().getMainFrame(), "Please select at least One row");
				} else {
					TransferSlip transferSlip = (TransferSlip) view.getTable().getSelectedRows().elementAt(0); 
					// Check that if E-Way bill is not generated
					if(transferSlip.getOldName() == null || transferSlip.getOldName().isEmpty()) {
						DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "E-Way Not Generated for this invoice");
						return;
					}
					EWayRequest req = new EWayRequest();
					req.setRequestType("getewaybill");
					req.setEWayBillNo(transferSlip.getOldName());
					AppContext.getInstance().sendMessage(req);
				}
			} else if(e.getActionCommand().trim().equalsIgnoreCase("Enter Received Date") || e.getActionCommand().trim().equalsIgnoreCase("Modify Received Date")) {
				if(view.getTable().getSelectedRow() < 0) {
					DialogUtil.showWarning(AppContext.getInstance().getMainFrame(), "Please select at least One row");
					return;
				}
				// The received date of the first selected slip, which may not lie before the financial year.
				ReceivedEntry entry = new ReceivedEntry();
				entry.setEntryId(((TransferSlip) view.getTable().getSelectedRows().elementAt(0)).getUserId());
				// The financial-year start is taken from the current date, not from the slip's
				// date.
				entry.setFy_from_date(FlatFormateLongDate.getPeriodStartDate(new Date()));
				Vector entries = new Vector();
				entries.add(entry);
				WarehouseReportController wrc = WarehouseReportController.getInstance();
				// One branch serves both commands; the trimmed command text picks the
				// ENTER_REC_DATE or MODIFY_REC_DATE view.
				wrc.configureView(e.getActionCommand().trim().equalsIgnoreCase("Enter Received Date") ? "ENTER_REC_DATE" : "MODIFY_REC_DATE");
				wrc.setSelectedItems(entries);
			} else if(e.getActionCommand().trim().equalsIgnoreCase("Delete")) {
				// Check if one transferSlip is selected
				if(view.getTable().getSelectedRow() < 0) {
					DialogUtil.showWarning(AppContext.getInstance().getMainFrame(), "Please select at least One row");
					return;
				}
				// Deletion needs an explicit YES. Only the first selected slip is sent, as the
				// message itself, with the DELETE_TRF_SLIP key.
				int retVal = DialogUtil.showConfirm(AppContext.getInstance().getMainFrame(), "Do you want to Delete this entry ?", "confirmation");
				if(retVal == JOptionPane.YES_OPTION) {
					// delete selected transfer slip...
					TransferSlip transferSlip = (TransferSlip) view.getTable().getSelectedRows().elementAt(0);
					transferSlip.setMsg_key("DELETE_TRF_SLIP");
					transferSlip.setModuleName("WH");
					AppContext.getInstance().sendMessage(transferSlip);
				}
			}
		}
		
	};

}
