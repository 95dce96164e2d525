/*
 * Supplies the warehouse module's part of the application menu tree and runs the actions its items
 * trigger. buildMenuTree makes a root node whose children depend on the requested type: a
 * Warehouses master node, a Data Input branch and a Reports branch. Warehouse and shelf nodes are
 * nested under the master node only in the full tree. handleMenuAction dispatches on the selected
 * node's menu code to report windows, the report controller, the transfer slip window, a stock
 * audit dialog, or a report request sent through AppContext. openMasterForm opens warehouse or
 * shelf forms taken from the message handler's window manager, chosen by form class name and mode.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportTreeBuilder;
import com.as.client.asui.common.ScreenUtil;
import com.as.client.asui.common.DialogUtil;
import com.as.common.messages.GetMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.Warehouse;
import com.as.interfaces.MenuProvider;
import com.as.interfaces.cellRenderer.MenuNode;

import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

public final class WarehouseMenuProvider implements MenuProvider {
	/**
	 * Created on the first getInstance call; the public constructor still allows separate
	 * instances.
	 */
	private static WarehouseMenuProvider instance = null;
	/**
	 * Shared message handler that supplies warehouse, shelf and window lookups.
	 */
	private WarehouseMessageHandler helper;

	public WarehouseMenuProvider() {
		helper = WarehouseMessageHandler.getInstance();
	}

	public static WarehouseMenuProvider getInstance() {
		if (instance == null) {
			instance = new WarehouseMenuProvider();
		}
		return instance;
	}

	/**
	 * tx_tp selects the branches. A value of 0 builds all three, adding Warehouses only when
	 * AppContext allows its menu code, and 1 adds Warehouses without that check. A value of 2
	 * gives only Data Input, 3 gives only Reports, and any other value returns the root with no
	 * children.
	 */
	public final MenuNode buildMenuTree(String model, DefaultTreeModel treeModel, int tx_tp) {
		int i;
		MenuNode mainNode = new MenuNode("Warehouse Module");
		mainNode.setNodeId(5003L);
		mainNode.setModuleCode(5003);
		Vector mainNode_menu = new Vector();
		MenuNode warehouseMasterMenu
       = new MenuNode("Warehouses");
		warehouseMasterMenu.setNodeId(234L);
		warehouseMasterMenu.setMenuCode(261);
		if (tx_tp == 0
				|| tx_tp
						== 1) {
			if (tx_tp == 0) {
				int index_id = warehouseMasterMenu.getMenuCode();
				if (AppContext.getInstance().isMenuAllowed(index_id)) {
					mainNode_menu.add(warehouseMasterMenu);
				}
			} else {
				mainNode_menu.add(warehouseMasterMenu);
			}

	
		}
		if (tx_tp == 0 || tx_tp == 2) {
			// Overwrite is true only when Data Input is requested alone (type 2) and false in the
			// full tree.
			boolean isOverwrite = tx_tp == 2;
			MenuNode dataInputMenuData;
			MenuNode dataInputMenu = dataInputMenuData
       = new MenuNode("Data Input");
			dataInputMenu.setNodeId(85L);
			String input_map[] = { "Warehouse Transfer Slip", "Stock Audit", };
			ReportTreeBuilder.getInstance().addDataInputNodes(dataInputMenuData, input_map, isOverwrite, 5003);
			mainNode_menu.add(dataInputMenuData);
		}
		if (tx_tp == 0
				|| tx_tp == 3) {
			// Likewise, overwrite is true only for a Reports-only tree (type 3).
			boolean isOverwrite = tx_tp == 3;
			MenuNode reportMenuData;
			MenuNode reportMenu = reportMenuData
       = new MenuNode("Reports");
			reportMenu.setNodeId(85L);

			String reportMenuArray[] = { "Item in Warehouse", "Warehouse Register", "Warehouse Stock Level",

					"Shelf Stock On Date", "Shelf Re-Order Report", "Across Sales", "Shelf Capacity Report", "Stock Audit",
			};
			ReportTreeBuilder.getInstance().addReportNodes(reportMenuData, reportMenuArray, isOverwrite, 5003);
			mainNode_menu.add(reportMenuData);
		}
		for (i = 0; i < mainNode_menu.size(); i++) {
			MenuNode menuNode
				= (MenuNode) mainNode_menu.elementAt(i);
			mainNode.add(menuNode);
			// The condition reduces to tx_tp == 0, so warehouse and shelf children are attached
			// only in the full tree and only under the node with id 234.
			if ((tx_tp == 0 || tx_tp == 1) && tx_tp == 0 && menuNode.getNodeId() == 234L) {
				Vector submenuList;
				// A null result, given when the handler has no warehouse list, leaves the
				// Warehouses node without children.
				if ((submenuList = buildWarehouseNodes()) != null) {
					Iterator submenuIterator;
					for (submenuIterator = submenuList.iterator(); submenuIterator.hasNext();) {
						MenuNode submenu = (MenuNode) submenuIterator.next();
						menuNode.add(submenu);
					}

				}
			}
		}

		return mainNode;
	}

	/**
	 * Returns one node per warehouse, labelled with its trimmed name and holding that warehouse's
	 * shelf nodes. It returns null when the handler's list is null and an empty vector when the
	 * list is empty, and a warehouse with a null name would throw on trim.
	 */
	private Vector buildWarehouseNodes() {
		Vector<MenuNode> warehouseNodes = null;
		Vector warehouseList;
		if ((warehouseList = helper.getWarehouses()) != null) {
			warehouseNodes = new Vector();
			Iterator i;
			for (i = warehouseList.iterator(); i.hasNext();) {
				Warehouse warehouse = (Warehouse) i.next();
				MenuNode groupnode;
				(groupnode = new MenuNode(warehouse.getName().trim())).setNodeId(233L);
				Vector<MenuNode> shelfNodes;
				// A null or empty shelf result leaves the warehouse node as a leaf, but that node
				// is still added.
				if ((shelfNodes = buildChildNodes(warehouse.getId())) != null && shelfNodes.size() > 0) {
					for (int tp_index = 0; tp_index < shelfNodes.size(); tp_index++) {
						MenuNode node_st = (MenuNode) shelfNodes.elementAt(tp_index);
						groupnode.add(node_st);
					}
				}
				warehouseNodes.add(groupnode);
			}
		}

		return warehouseNodes;
	}

	/**
	 * Collects shelves whose warehouse id equals warehouseId; the full shelf list is scanned once
	 * per warehouse, so cost grows with warehouses times shelves.
	 */
	private Vector buildChildNodes(long warehouseId) {
		// Null is returned when AppContext has no shelf list, and an existing list with no match
		// gives an empty vector. For example, shelves with warehouse ids 4, 7 and 4 and a
		// warehouseId of 4 give two nodes, in list order.
		Vector shelfNodes = null;
		Vector shelfList;
		if ((shelfList = AppContext.getInstance().getShelfList()) != null) {
			shelfNodes = new Vector();
			Iterator iterator;
			for (iterator = shelfList.iterator(); iterator.hasNext();) {
				ShelfMaster shelf = (ShelfMaster) iterator.next();
				if (shelf.getWarehouseId() == warehouseId) {
					MenuNode shelfNode;
					(shelfNode = new MenuNode(shelf.getName())).setNodeId(236L);
					shelfNodes.add(shelfNode);
				}
			}

		}

		return shelfNodes;
	}

	/**
	 * Called when a menu item is selected.
	 *
	 * @param selectednode
	 */
	public final void handleMenuAction(MenuNode selectednode) {

		// The Shelf Capacity Report opens only when the shared shelf list is non-empty; otherwise
		// an error dialog is shown.
		if (selectednode.getMenuCode() == 269) {
			if ((AppContext.getInstance().getShelfList() != null) && (AppContext.getInstance().getShelfList().size() > 0)) {
				AsuiReportPanelTopComponent reportWindow = (AsuiReportPanelTopComponent) AppContext.getInstance()
						.findTopComponent("Shelf Capacity Report");
				// An open window for this report type is reused, and a new one is created only
				// when none is found.
				if (reportWindow == null) {
					reportWindow = new AsuiReportPanelTopComponent();
					reportWindow.setReportType("Shelf Capacity Report");
				}

				reportWindow.open();
				reportWindow.requestActive();
				reportWindow.setVisible(true);
			} else {
				DialogUtil.showError(AppContext.getInstance().getMainFrame(), "There is no data to show");
			}
		} else if (selectednode.getMenuCode() == 271) {
			// Several codes share the report controller singleton, and each sets a view key before
			// calling show.
			WarehouseReportController ctrl = WarehouseReportController.getInstance();
			ctrl.configureView("WHRR");
			ctrl.show();
		}

		else if (selectednode.getMenuCode() == 264) {
			WHTransferSlipTopComponent transferSlipWindow = WHTransferSlipTopComponent.findInstance();
			transferSlipWindow.open();
			transferSlipWindow.requestActive();
		} else if (selectednode.getMenuCode() == 692) {
			int answer = DialogUtil.showConfirm(AppContext.getInstance().getMainFrame(), "Do you want to open Across Sales Report", "Across Sale Report");
			// A confirm result of NO_OPTION is treated as declining, and no request is sent.
			if (answer == JOptionPane.NO_OPTION) {
				return;
			}
			ReportRequest request = new ReportRequest();
			request.setReportType("WH_CROSS_SALE");
			AppContext.getInstance().sendMessage(request);
		} else if (selectednode.getMenuCode() == 267) {
			WarehouseReportController ctrl = WarehouseReportController.getInstance();
			ctrl.configureView("IW");
			ctrl.show();
		} else if (selectednode.getMenuCode() == 532) {
			AsuiReportPanelTopComponent reportWindow = (AsuiReportPanelTopComponent) AppContext.getInstance()
					.findTopComponent("Warehouse Stock Level Report");
			if (reportWindow == null) {
				reportWindow = new AsuiReportPanelTopComponent();
				reportWindow.setReportType("Warehouse Stock Level Report");
			}
			reportWindow.open();
			// Unlike the shelf capacity branch, this clears any earlier response before the window
			// is shown.
			reportWindow.setResponse(null);
			reportWindow.requestActive();
			reportWindow.setVisible(true);
		} else if (selectednode.getMenuCode() == 509) {
			WarehouseReportController ctrl = WarehouseReportController.getInstance();
			ctrl.configureView("SHELF_STOCK_ON_DATE");
			ctrl.show();

		} else if (selectednode.getMenuCode() == 514) {
			WarehouseReportController ctrl = WarehouseReportController.getInstance();
			ctrl.configureView("SHELF_REORDER");
			ctrl.show();
		}

		else if (selectednode.getMenuCode() == 518) {

			// The dialog is only fetched with the shared handler; no open or show call follows
			// here.
			StockAuditBarcodeDialog.getInstance(helper);
		}

		else if (selectednode.getMenuCode() == 519) {

			WarehouseReportController ctrl = WarehouseReportController.getInstance();
			ctrl.configureView("STOCK_AUDIT_REPORT");
			ctrl.show();
		}

	}

	/**
	 * Every code is reported as available; the only permission check in this class is the
	 * isMenuAllowed test in buildMenuTree.
	 */
	public final boolean isAvailable(int menuCode) {
		return true;
	}

	/**
	 * Opens a master form chosen by formclass and mode, where selectedmastername names the
	 * warehouse or shelf to load and an unmatched formclass opens nothing. formclass must not be
	 * null, because trim is called on it.
	 */
	public final void openMasterForm(int mode, String selectedmastername, String formclass) {
		WarehouseFrame warehousefrm;
		// formclass is compared after trimming; mode must be 2 for modify forms and 1 for create
		// forms, otherwise nothing opens.
		if (formclass.trim().equals("ModifyWhMaster")) {
			if (mode == 2) {
				warehousefrm = helper.getWindowManager().getFrame(true);
				// The looked-up warehouse goes straight to the frame's populateForm in edit mode,
				// so the name must match a known warehouse.
				warehousefrm.populateForm(true, helper.getWarehouseByName(selectedmastername));
				Point showpoint = ScreenUtil.getCenteredLocation(warehousefrm.getSize());
				warehousefrm.setLocation(showpoint);
				warehousefrm.setVisible(true);
			}
		} else if (formclass.trim().equals("Shelf_Master")) {
			if (mode == 1) {
				ShelfDialog shelf;
				shelf = helper.getWindowManager().getShelfDialog(true);
				shelf.loadShelf(selectedmastername);
				Point showpoint = ScreenUtil.getCenteredLocation(shelf.getSize());
				shelf.setLocation(showpoint);
				shelf.setVisible(true);
			}
		}

		else if (formclass.trim().equals("Shelf_Master_Modify")) {
			if (mode == 2) {
				ShelfDialog shelf;
				shelf = helper.getWindowManager().getShelfDialog(true);
				// The modify branch sets the dialog's mode to the form class before showing the
				// shelf, whereas the create branch loads by name without setting a mode.
				shelf.setMode(formclass);
				shelf.showShelf(helper.getShelfByName(selectedmastername));
				Point showpoint = ScreenUtil.getCenteredLocation(shelf.getSize());
				shelf.setLocation(showpoint);
				shelf.setVisible(true);
			}
		}

		else if (formclass.trim().equals("Shelf_Capacity")) {
			// The shelf is looked up before the mode check and its id is read in both modes, so
			// the name must resolve to an existing shelf.
			ShelfMaster shelf = helper.getShelfByName(selectedmastername);
			if (mode == 1) {
				CapacityDialog capacity = helper.getWindowManager().getCapacityDialog(true);
				capacity.setShelf(shelf.getId());
				capacity.setLocation(ScreenUtil.getCenteredLocation(capacity.getSize()));
				capacity.setVisible(true);
			} else if (mode == 2) {
				// The reply (ShelfHoldingReport) opens the shelf's capacity list.
				GetMessage request = new GetMessage();
				request.id = shelf.getId();
				request.type = "SHR";
				request.setModuleName("WH");
				AppContext.getInstance().sendMessage(request);
			}
		}

		else if (formclass.trim().equals("WHMasterMenuItem")) {
			if (mode == 1) {
				// Create mode shows the frame without populating it.
				warehousefrm = helper.getWindowManager().getFrame(true);
				Point showpoint = ScreenUtil.getCenteredLocation(warehousefrm.getSize());
				warehousefrm.setLocation(showpoint);
				warehousefrm.setVisible(true);
			}
		}
	}
}
