/*
 * Drives one ReportSelectionDialog that serves the warehouse module's report and entry screens.
 * configureView stores a report code, then shows, hides, relabels and fills the dialog's two
 * combos, two date fields and option check box for that code. onWarehouseChanged and
 * onShelfChanged keep the shelf list and the cached warehouse and shelf ids in step with the
 * selections, and setSelectedItems supplies the rows that some codes act on. submit reads the same
 * code, checks what that code needs and hands the result to AppContext or the item-track launcher,
 * then closes the dialog. A single instance is created lazily and shows its dialog as soon as it
 * is built.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.IdListFormatter;
import com.as.client.asui.common.ItemTrackLauncher;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.MasterDataCache;
import com.as.client.asui.common.ScreenUtil;
import com.as.client.asui.commonUI.ReportSelectionDialog;
import com.as.common.ReceivedEntry;
import com.as.common.StockItem;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.Warehouse;
import com.as.common.messages.WarehouseRequest;
import com.as.common.utils.FlatFormateLongDate;
import com.as.common.utils.UserPreferences;
import com.as.interfaces.ReportDialogHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public final class WarehouseReportController implements ReportDialogHandler {
	/**
	 * Builds the controller on the first call, which also opens its dialog. Later calls return the
	 * same object, even after its dialog has been closed, until reset clears the field.
	 */
	public static WarehouseReportController getInstance() {
		if (instance == null)
			instance = new WarehouseReportController(WarehouseMessageHandler.getInstance());
		return instance;
	}

	/**
	 * Runs prepareSession, then gets the common window bound to this handler, centres it from its
	 * current size and shows it at once. The dialog is therefore visible before any configureView
	 * call, and reportCode stays null until then.
	 */
	private WarehouseReportController(WarehouseMessageHandler msgHandler) {
		session = msgHandler;
		AppContext.getInstance().prepareSession();
		view = session.getWindowManager().getCommonWindow(this);
		view.setLocation(ScreenUtil.centerLocation(view.getSize()));
		view.setVisible(true);
	}

	/**
	 * Boxes the id into the shelfId field that submit reads for IW and ITEM_TRACK_SHELF;
	 * onShelfChanged can overwrite it later.
	 */
	public final void setShelfId(long shelfId) {
		this.shelfId = Long.valueOf(shelfId);
	}

	/**
	 * Every call starts from one common state: both combos get null items, all labels, fields and
	 * the check box are made visible, both dates are enabled and the header gets a prefix. Each
	 * code branch then hides, relabels and fills only what it needs. The first six codes are
	 * compared after trim, but the later ones are compared untrimmed, so a code with surrounding
	 * spaces can only match the first six.
	 */
	public final void configureView(String reportCode) {
		this.reportCode = reportCode;
		view.requestFocus();
		view.getPrimaryCombo().setItems((ArrayList) null);
		view.getSecondaryCombo().setItems((ArrayList) null);
		view.getOptionCheckBox().setVisible(true);
		view.getPrimaryCombo().setVisible(true);
		view.getSecondaryCombo().setVisible(true);
		view.getFromDateField().setVisible(true);
		view.getToDateField().setVisible(true);
		view.getPrimaryLabel().setVisible(true);
		view.getSecondaryLabel().setVisible(true);
		view.getFromDateLabel().setVisible(true);
		view.getToDateLabel().setVisible(true);
		view.getHeaderLabel().setVisible(true);
		view.getFromDateField().setDateEnabled(true);
		view.getToDateField().setDateEnabled(true);
		// The header prefix ends in '<'. WHRR, WHIR, IW, STOCK_AUDIT_REPORT and REFILL_DIALOG
		// append a name, so WHRR shows "Select Period for <Receipt Register>". The other codes
		// replace the text entirely.
		view.getHeaderLabel().setText("Select Period for <");
		// The from date defaults to the period start for today; several branches below overwrite
		// it with today's date.
		DateField fromDateField = view.getFromDateField();
		FlatFormateLongDate.getInstance();
		fromDateField.setDate(FlatFormateLongDate.getPeriodStartDate(new Date()));
		// The warehouse combo lists the handler's warehouse names plus a trailing "Store" entry,
		// which is preselected. In submit, "Store" means no warehouse or shelf filter, so ids 0
		// and 0 are sent. The shelf combo starts with the shelves for warehouse id 0 plus "All".
		if (reportCode.trim().equals("WHRR")) {
			ArrayList names = null;
			if ((names = session.getWarehouseNames()) == null)
				names = new ArrayList();
			names.add("Store");
			view.getHeaderLabel().setText(view.getHeaderLabel().getText().concat("Receipt Register>"));
			view.getPrimaryCombo().setItems(names);
			view.getPrimaryCombo().setSelectedValue("Store");
			names = new ArrayList();
			// The empty list created on the line above is replaced; as in loadShelves, a null
			// result is replaced by an empty list.
			if ((names = session.getShelfNamesByWarehouse(0L)) == null)
				names = new ArrayList();
			names.add("All");
			view.getSecondaryCombo().setItems(names);
			view.getSecondaryCombo().setSelectedValue("All");
			view.getPrimaryLabel().setText("Warehouse");
			view.getSecondaryLabel().setText("Shelf");
			view.getFromDateField().setDate(new Date());
			// When ticked, this check box makes submit send report type WHRR_INC instead of WHRR.
			view.getOptionCheckBox().setVisible(true);
			view.getOptionCheckBox().setText("Received Entries");
			view.setSize(view.getContentPanel().getSize());
			view.pack();
		} else
		if (reportCode.trim().equals("WHIR")) {
			ArrayList groups = null;
			if ((groups = session.getWarehouseNames()) == null)
				groups = new ArrayList();
			groups.add("Store");
			view.getHeaderLabel().setText(view.getHeaderLabel().getText().concat("Issue Register>"));
			view.getPrimaryCombo().setItems(groups);
			view.getPrimaryCombo().setSelectedValue("Store");
			view.getPrimaryLabel().setText("Warehouse");
			view.getSecondaryLabel().setText("Shelf");
			view.getFromDateField().setDate(new Date());
			view.getOptionCheckBox().setVisible(false);
			view.setSize(view.getContentPanel().getSize());
			view.pack();
		} else
		if (reportCode.trim().equals("IW")) {
			view.getHeaderLabel().setText(view.getHeaderLabel().getText().concat("Item in Warehouse>"));
			LookupField warehouseCombo = view.getPrimaryCombo();
			byte showReceived = 1;
			ArrayList groups;
			if ((groups = session.getWarehouseNames()) == null)
				groups = new ArrayList();
			groups.add("All");
			warehouseCombo.setItems(groups);
			view.getSecondaryCombo().setItems(loadShelves(0L));
			view.getFromDateField().textField.setEditable(true);
			view.getPrimaryLabel().setText("Warehouse");
			view.getSecondaryLabel().setText("Shelf");
			view.getPrimaryCombo().setSelectedValue("All");
			view.getSecondaryCombo().setSelectedValue("All");
			view.getOptionCheckBox().setVisible(showReceived != 0);
			view.getOptionCheckBox().setText("Received");
			view.setSize(view.getContentPanel().getSize());
			view.pack();
		} else
		if (reportCode.trim().equals("ENTER_REC_DATE")) {
			view.getHeaderLabel().setText("Enter Received Date");
			view.getPrimaryCombo().setVisible(false);
			view.getSecondaryCombo().setVisible(false);
			view.getFromDateLabel().setText("Enter Received Date");
			view.getFromDateField().textField.setEditable(true);
			view.getFromDateField().setDate(new Date());
			view.getToDateField().setVisible(false);
			view.getToDateLabel().setVisible(false);
			view.getPrimaryLabel().setVisible(false);
			view.getSecondaryLabel().setVisible(false);
			view.getOptionCheckBox().setVisible(false);
			view.setSize(view.getContentPanel().getSize());
			view.pack();
		} else
		if (reportCode.trim().equals("ITEM_TRACK_SHELF")) {
			view.getHeaderLabel().setText("Open Item Track");
			view.getPrimaryCombo().setVisible(false);
			view.getSecondaryCombo().setVisible(false);
			view.getFromDateField().textField.setEditable(true);
			view.getToDateField().setVisible(true);
			view.getToDateField().setDate(new Date());
			view.getToDateLabel().setVisible(false);
			view.getPrimaryLabel().setVisible(false);
			view.getSecondaryLabel().setVisible(false);
			view.getOptionCheckBox().setVisible(false);
			view.setSize(view.getContentPanel().getSize());
			view.pack();
		} else
		if (reportCode.trim().equals("MODIFY_REC_DATE")) {
			view.getHeaderLabel().setText("Modify Received Date");
			view.getPrimaryCombo().setVisible(false);
			view.getSecondaryCombo().setVisible(false);
			view.getFromDateLabel().setText("Modify Received Date");
			view.getFromDateField().textField.setEditable(true);
			view.getFromDateField().setDate(new Date());
			view.getToDateField().setVisible(false);
			view.getToDateLabel().setVisible(false);
			view.getPrimaryLabel().setVisible(false);
			view.getSecondaryLabel().setVisible(false);
			view.getOptionCheckBox().setVisible(false);
			view.setSize(view.getContentPanel().getSize());
			view.pack();
		} else
		if (!reportCode.equals("SHELF_STOCK_ON_DATE") && !reportCode.equals("SHELF_REORDER")) {	
			// Shelf names come from MasterDataCache with "All" appended, and no value is
			// preselected. Both dates stay visible because submit sends a from and to range for
			// this code.
			if (reportCode.equals("STOCK_AUDIT_REPORT")) {
				view.getHeaderLabel().setText(view.getHeaderLabel().getText() + "Stock Audit>");
				view.getFromDateLabel().setVisible(true);
				view.getToDateLabel().setVisible(true);
				view.getSecondaryCombo().setVisible(false);
				view.getOptionCheckBox().setVisible(false);
				view.getFromDateField().setVisible(true);
				view.getSecondaryLabel().setVisible(false);
				view.getPrimaryLabel().setText("Selection");
				ArrayList shelfNames;
				(shelfNames = MasterDataCache.getInstance().getShelfNames()).add("All");
				view.getPrimaryCombo().setItems(shelfNames);
				view.setTitle("Stock Audit Report");
				view.setSize(view.getContentPanel().getSize());
				view.pack();
			} else
			if (reportCode.equals("REFILL_DIALOG")) {
				view.getHeaderLabel().setText(view.getHeaderLabel().getText() + "Shelf Re- Fill >");
				view.getFromDateLabel().setVisible(false);
				view.getSecondaryLabel().setVisible(false);
				view.getSecondaryCombo().setVisible(false);
				view.getOptionCheckBox().setVisible(false);
				view.getFromDateField().setVisible(false);
				view.getPrimaryLabel().setText("Selection");
				view.getToDateLabel().setText("As On");
				ArrayList shelfNames = MasterDataCache.getInstance().getShelfNames();
				view.getPrimaryCombo().setItems(shelfNames);
				view.setTitle("Shelf  Re- Fill Dialog");
				view.setSize(view.getContentPanel().getSize());
				view.pack();
			} else
			if (reportCode.equals("WH_PRINT")) {
				view.getHeaderLabel().setText("Select Print ");
				view.getFromDateLabel().setVisible(false);
				view.getSecondaryLabel().setVisible(false);
				view.getSecondaryCombo().setVisible(false);
				view.getOptionCheckBox().setVisible(false);
				view.getFromDateField().setVisible(false);
				view.getToDateField().setVisible(false);
				view.getPrimaryLabel().setText("Print Type");
				view.getToDateLabel().setVisible(false);
				LookupField printCombo = view.getPrimaryCombo();
				ArrayList printType;
				(printType = new ArrayList()).add("Print Slip");
				printType.add("Print Invoice");
				printCombo.setItems(printType);
				String defaultName;
				// preselect the print type saved last time
				if ((defaultName = UserPreferences.getInstance().getValue("WH_PRINT")) != null)
					view.getPrimaryCombo().setSelectedValue(defaultName);
				view.setTitle("Select for Print");
				view.setSize(view.getContentPanel().getSize());
				view.pack();
			}
		} else {
			// Shared by SHELF_STOCK_ON_DATE and SHELF_REORDER: one shelf combo with "All"
			// preselected and a single As On date. The to date is not set here, and for
			// SHELF_REORDER it is also disabled. Both codes get the same title.
			view.getHeaderLabel().setText(reportCode.equals("SHELF_STOCK_ON_DATE") ? "Shelf Stock On Date" : "Shelf Reorder On date");
			view.getFromDateLabel().setVisible(false);
			view.getSecondaryLabel().setVisible(false);
			view.getSecondaryCombo().setVisible(false);
			view.getOptionCheckBox().setVisible(false);
			view.getFromDateField().setVisible(false);
			if (reportCode.equals("SHELF_REORDER"))
				view.getToDateField().setDateEnabled(false);
			view.getPrimaryLabel().setText("Selection");
			view.getToDateLabel().setText("As On");
			ArrayList shelfNames;
			(shelfNames = MasterDataCache.getInstance().getShelfNames()).add("All");
			view.getPrimaryCombo().setItems(shelfNames);
			view.getPrimaryCombo().setSelectedValue("All");
			view.setTitle("Shelf Stock On Date");
			view.setSize(view.getContentPanel().getSize());
			view.pack();
		}
	}

	/**
	 * Dispatches on the code stored by configureView, so configureView must run first. With a null
	 * code every branch is skipped until the final WH_PRINT test, and that test calls equals on
	 * null and throws NullPointerException. Failed checks return or show an error and leave the
	 * dialog open. Successful branches send one WarehouseRequest through AppContext and then close
	 * or dispose the dialog, except ITEM_TRACK_SHELF, which opens the item track instead.
	 */
	public final void submit() {
		if (reportCode != null && reportCode.trim().equals("WHRR")) {
			WarehouseRequest request = new WarehouseRequest();
			// Any warehouse other than "Store" is validated and looked up. A name that does not
			// resolve leaves the warehouse id unset instead of failing, and a shelf of "All"
			// becomes id 0. The two branches differ only in this filter part.
			if (!view.getPrimaryCombo().getSelectedValue().trim().equals("Store")) {
				if (!FieldValidator.validateSelection(view.getPrimaryCombo(), "Warehouse Name"))
					return;
				if (!FieldValidator.validateSelection(view.getSecondaryCombo(), "Shelf Name"))
					return;
				Warehouse warehouse = null;
				if ((warehouse = session.getWarehouseByTrimmedName(view.getPrimaryCombo().getSelectedValue())) != null)
					request.setWarehouseId(warehouse.getWarehouseId());
				ShelfMaster shelf = null;
				if (!view.getSecondaryCombo().getSelectedValue().trim().equals("All")) {
					if ((shelf = session.getShelfByName(view.getSecondaryCombo().getSelectedValue())) != null)
						request.setShelfId(shelf.getShelfId());
				} else
					request.setShelfId(0L);
				request.setToDate(ScreenUtil.toRequestDate(view.getToDateField().getDate()));
				request.setFromDate(ScreenUtil.toRequestDate(view.getFromDateField().getDate()));
				// A ticked option box selects the WHRR_INC variant; otherwise the plain code is
				// sent as the report type.
				if (view.getOptionCheckBox().isSelected())
					request.setReportType("WHRR_INC");
				else
					request.setReportType(reportCode);
				request.setModuleName("WH");
				AppContext.getInstance().sendRequest(request);
			} else {
				request.setWarehouseId(0L);
				request.setShelfId(0L);
				request.setToDate(ScreenUtil.toRequestDate(view.getToDateField().getDate()));
				request.setFromDate(ScreenUtil.toRequestDate(view.getFromDateField().getDate()));
				if (view.getOptionCheckBox().isSelected())
					request.setReportType("WHRR_INC");
				else
					request.setReportType(reportCode);
				request.setModuleName("WH");
				AppContext.getInstance().sendRequest(request);
			}
			view.closeDialog();
		} else
		if (reportCode != null && reportCode.trim().equals("IW")) {
			if (!FieldValidator.validateSelection(view.getPrimaryCombo(), "Warehouse"))
				return;
			if (!FieldValidator.validateSelection(view.getSecondaryCombo(), "Shelf"))
				return;
			WarehouseRequest request = new WarehouseRequest();
			if (!view.getPrimaryCombo().getSelectedValue().trim().equals("All"))
				request.setWarehouseId(warehouseId.longValue());
			else
				request.setWarehouseId(0L);
			if (!view.getSecondaryCombo().getSelectedValue().trim().equals("All"))
				request.setShelfId(shelfId.longValue());
			else
				request.setShelfId(0L);
			request.setModuleName("WH");
			request.setReportType(reportCode);
			request.setFromDate(ScreenUtil.toRequestDate(view.getFromDateField().getDate()));
			request.setToDate(ScreenUtil.toRequestDate(view.getToDateField().getDate()));
			// The Received check box travels as the request's duplicate-request flag.
			if (view.getOptionCheckBox().isSelected())
				request.setDuplicateRequest(true);
			else
				request.setDuplicateRequest(false);
			AppContext.getInstance().sendRequest(request);
			view.closeDialog();
		} else
		if (reportCode != null && reportCode.trim().equals("ITEM_TRACK_SHELF")) {
			StockItem stock = (StockItem)selectedItems.elementAt(0);
			ItemTrackLauncher.getInstance().openItemTrack(stock.getItemId(), ScreenUtil.toRequestDate(view.getFromDateField().getDate()), ScreenUtil.toRequestDate(view.getToDateField().getDate()), stock.getItemCode(), stock.getItemName(), shelfId.longValue(), reportCode);
			view.closeDialog();
		} else
		if (reportCode != null && (reportCode.equals("ENTER_REC_DATE") || reportCode.equals("MODIFY_REC_DATE"))) {
			// the received date must lie between the financial year start and today
			if (view.getFromDateField().getDate().compareTo(((ReceivedEntry)selectedItems.elementAt(0)).getFy_from_date()) == -1) {
				DialogUtil.showError(view, "Back Entry not allowed");
				view.getFromDateField().requestFocus();
			} else
			if (view.getFromDateField().getDate().compareTo(new Date()) == 1) {
				DialogUtil.showError(view, "Future Entry not allowed");
				view.getFromDateField().requestFocus();
			} else {
				WarehouseRequest request = new WarehouseRequest();
				request.setFromDate(ScreenUtil.toRequestDate(view.getFromDateField().getDate()));
				// The entry id of the first selected record is carried in the request's
				// warehouseId slot, with report type REC_DT.
				request.setWarehouseId(((ReceivedEntry)selectedItems.elementAt(0)).getEntryId());
				request.setModuleName("WH");
				request.setReportType("REC_DT");
				AppContext.getInstance().sendRequest(request);
				view.dispose();
			}
		} else
		if (reportCode != null && reportCode.equals("SHELF_STOCK_ON_DATE")) {
			WarehouseRequest request = new WarehouseRequest();
			if (!view.getPrimaryCombo().getSelectedValue().isEmpty() && !view.getPrimaryCombo().getSelectedValue().equals("All")) {
				ShelfMaster shelf = session.getShelfByName(view.getPrimaryCombo().getSelectedValue());
				request.setOldName((new StringBuilder()).append("(").append(shelf.getShelfId()).append(")").toString());
			} else {
				request.setOldName(AppContext.getInstance().getUserRole().equals("A") ? "-1" : IdListFormatter.format(AppContext.getInstance().getCurrentUser().getShelfIds()));
			}
			request.setToDate(ScreenUtil.toRequestDate(view.getToDateField().getDate()));
			request.setReportType("WH_STOCK_ON_DATE");
			request.setModuleName("WH");
			AppContext.getInstance().sendRequest(request);
			view.closeDialog();
		} else
		if (reportCode != null && reportCode.equals("SHELF_REORDER")) {
			WarehouseRequest request = new WarehouseRequest();
			if (!view.getPrimaryCombo().getSelectedValue().isEmpty() && !view.getPrimaryCombo().getSelectedValue().equals("All"))
				request.setShelfId(session.getShelfByName(view.getPrimaryCombo().getSelectedValue()).getShelfId());
			else
				request.setShelfId(0L);
			request.setToDate(ScreenUtil.toRequestDate(view.getToDateField().getDate()));
			request.setReportType("WH_REORDER");
			request.setModuleName("WH");
			AppContext.getInstance().sendRequest(request);
			view.closeDialog();
		} else
		if (reportCode != null && reportCode.equals("STOCK_AUDIT_REPORT")) {
			WarehouseRequest request = new WarehouseRequest();
			if (!view.getPrimaryCombo().getSelectedValue().isEmpty() && !view.getPrimaryCombo().getSelectedValue().equals("All"))
				request.setShelfId(session.getShelfByName(view.getPrimaryCombo().getSelectedValue()).getShelfId());
			else
				request.setShelfId(0L);
			request.setToDate(ScreenUtil.toRequestDate(view.getToDateField().getDate()));
			request.setFromDate(ScreenUtil.toRequestDate(view.getFromDateField().getDate()));
			request.setModuleName("WH");
			request.setReportType("GET_STOCK_AUDIT");
			AppContext.getInstance().sendRequest(request);
			view.closeDialog();
		} else
		if (reportCode != null && reportCode.equals("REFILL_DIALOG")) {
			WarehouseRequest request = new WarehouseRequest();
			ShelfMaster shelf=null;
			if ((shelf = session.getShelfByName(view.getPrimaryCombo().getSelectedValue())) == null) {
				DialogUtil.showError(view, "Please Select Shelf First");
				view.getPrimaryCombo().requestFocus();
			} else {
				request.setShelfId(shelf.getShelfId());
				request.setOldName(((ShelfMaster)AppContext.getInstance().getShelfMap().get(((StockItem)selectedItems.get(0)).getShelfId())).getShelfName());
				request.setItems(selectedItems);
				request.setToDate(ScreenUtil.toRequestDate(view.getToDateField().getDate()));
				request.setReportType("WH_REORDER_REFILL");
				request.setModuleName("WH");
				AppContext.getInstance().sendRequest(request);
				view.closeDialog();
			}
		} else
		if (reportCode.equals("WH_PRINT")) {
			if (view.getPrimaryCombo().getSelectedValue().isEmpty()) {
				DialogUtil.showError(view, "Please Select Print First");
				view.getPrimaryCombo().requestFocus();
			} else {
				UserPreferences.getInstance().saveValue(UserPreferences.getInstance().getOwnerKey(), view.getPrimaryCombo().getSelectedValue(), "WH_PRINT");
				WarehouseRequest request = new WarehouseRequest();
				request.setItems(selectedItems);
				if (view.getPrimaryCombo().getSelectedValue().equals("Print Invoice"))
					request.setPrintRequest(true);
				request.setReportType("WH_PRINT_SLIP");
				request.setModuleName("WH");
				AppContext.getInstance().sendRequest(request);
				view.closeDialog();
			}
		}
	}

	/**
	 * Only clears the static reference; this object and its dialog are left as they are. The next
	 * getInstance call builds a new controller and a new window.
	 */
	public final void reset() {
		instance = null;
	}

	/**
	 * Re-shows the dialog built in the constructor without reconfiguring it, so it keeps the
	 * layout from the last configureView call.
	 */
	public final void show() {
		Boolean.valueOf(true);
		view.setVisible(true);
	}

	/**
	 * For both registers the shelf combo is rebuilt for the chosen warehouse, falling back to id 0
	 * when the handler does not resolve the name, and then "All" is appended and preselected. For
	 * IW the chosen warehouse id is cached for submit. For WH_PRINT the combo value is saved as a
	 * preference.
	 */
	public final void onWarehouseChanged() {
		if (reportCode.trim().equals("WHRR") || reportCode.trim().equals("WHIR")) {
			view.getSecondaryCombo().setItems((ArrayList) null);
			Warehouse warehouse = session.getWarehouseByName(view.getPrimaryCombo().getSelectedValue());
			ArrayList shelfNames = new ArrayList();
			if (warehouse != null)
				shelfNames = session.getShelfNamesByWarehouse(warehouse.getWarehouseId());
			else
				shelfNames = session.getShelfNamesByWarehouse(0L);
			if (shelfNames == null)
				shelfNames = new ArrayList();
			shelfNames.add("All");
			view.getSecondaryCombo().setItems(shelfNames);
			view.getSecondaryCombo().setSelectedValue("All");
			view.getFromDateField().textField.setEditable(true);
		} else
		if (reportCode.trim().equals("IW")) {
			if (!view.getPrimaryCombo().getSelectedValue().trim().equals("All")) {
				Warehouse warehouse = null;
				if ((warehouse = session.getWarehouseByName(view.getPrimaryCombo().getSelectedValue())) != null)
					warehouseId = warehouse.getWarehouseId();
				// If the lookup fails and no warehouse was cached earlier, the shelf list is left
				// unchanged. After an earlier success, a failed lookup reloads the shelves for the
				// old id.
				if (warehouseId != null)
					view.getSecondaryCombo().setItems(loadShelves(warehouseId.longValue()));
			} else {
				// Choosing "All" reloads the shelves for id 0 but leaves the cached warehouseId
				// untouched; submit sends 0 for "All" anyway.
				view.getSecondaryCombo().setItems(loadShelves(0L));
			}
		} else
		if (reportCode.trim().equals("WH_PRINT"))
			UserPreferences.getInstance().saveValue(UserPreferences.getInstance().getOwnerKey(), view.getPrimaryCombo().getSelectedValue(), "WH_PRINT");
	}

	/**
	 * Caches a specific shelf's id for IW, and "All" keeps the previous id, which submit ignores.
	 * A name the handler cannot resolve makes getShelfId throw on the null shelf.
	 */
	public final void onShelfChanged() {
		if (reportCode.trim().equals("IW") && !view.getSecondaryCombo().getSelectedValue().trim().equals("All")) {
			ShelfMaster shelf = session.getShelfByName(view.getSecondaryCombo().getSelectedValue());
			shelfId = shelf.getShelfId();
		}
	}

	/**
	 * Returns the shelf names for the given warehouse id with "All" appended, or a list holding
	 * only "All" when the handler returns null.
	 */
	private ArrayList loadShelves(long warehouseId) {
		ArrayList shelfName = null;
		if ((shelfName = session.getShelfNamesByWarehouse(warehouseId)) == null)
			shelfName = new ArrayList();
		shelfName.add("All");
		return shelfName;
	}

	/**
	 * Stores the rows that the item-track, received-date, refill and print branches of submit
	 * read. It does not copy the vector, so later changes by the caller are seen by submit.
	 */
	public final void setSelectedItems(Vector selected) {
		selectedItems = selected;
		if (reportCode != null && (reportCode.equals("ENTER_REC_DATE") || reportCode.equals("MODIFY_REC_DATE"))) {
			for (Object recordReceived : selected) {
			}
			view.getFromDateField().setDate(view.getFromDateField().getDate());
		}
	}

	private final WarehouseMessageHandler session;
	private final ReportSelectionDialog view;
	/**
	 * Set by configureView and read by submit and both change handlers, which all dispatch on it.
	 */
	private String reportCode;
	private static WarehouseReportController instance = null;
	private final FieldValidator validator = new FieldValidator();
	/**
	 * Set only by onWarehouseChanged for IW; it stays null until a warehouse name resolves.
	 */
	private Long warehouseId;
	private Long shelfId;
	/**
	 * Vector passed to setSelectedItems; the branches that use it read element 0, and the refill
	 * and print branches also send the whole vector.
	 */
	private Vector selectedItems;

}
