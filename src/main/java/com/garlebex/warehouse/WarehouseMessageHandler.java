/*
 * Receives each incoming Message for the warehouse module, turns away any whose module name is not
 * "WH", and dispatches the rest by their runtime type. Warehouse groups are kept here in a vector
 * and two hashtables keyed by id and by name. Shelves live in the vector and maps held by
 * AppContext, and this handler edits them in place. Every add, modify or delete of either set
 * clears the matching cached name list. Results go to listeners registered in AppContext, to
 * dialogs, or to report windows, and createReportView builds the report view that a report window
 * asks for by title. The lookup methods read the same structures, so they only see what earlier
 * replies have loaded.
 */
package com.garlebex.warehouse;

import com.as.actions.TransferSlipAction;
import com.as.client.asui.common.AllocateItemDialog;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.EwayBillHandler;
import com.as.client.asui.common.EwayBillValidator;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.common.ModuleHandler;
import com.as.client.asui.common.ModuleMenuUpdater;
import com.as.client.asui.common.SaleOrderTopComponent;
import com.as.client.asui.common.ScreenUtil;
import com.as.client.asui.common.ShelfRegistry;
import com.as.client.asui.common.StockLevelManager;
import com.as.client.asui.common.TablePanel;
import com.as.common.Entry;
import com.as.common.ItemInfo;
import com.as.common.Message;
import com.as.common.Reference;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.DeleteResponse;
import com.as.common.messages.GetMessage;
import com.as.common.messages.GetReportResponse;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.MessageBatch;
import com.as.common.messages.ShelfHoldingReport;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.ShelfStockMessage;
import com.as.common.messages.StatusResponse;
import com.as.common.messages.StockLevelMessage;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.Warehouse;
import com.as.common.messages.WarehouseListResponse;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.CreationListener;
import com.as.interfaces.DeletionListener;
import com.as.interfaces.ShelfListener;
import com.as.interfaces.WarehouseListener;
import com.as.interfaces.UiFiles.ReportView;
import com.as.warehouse.StockLevelReport;
import com.as.warehouse.WindowRegistry;
import com.as.warehouseprint.WarehouseSlipPrint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.util.actions.SystemAction;

/**
 * A single shared ModuleHandler. handleMessage returns false for messages of another module and
 * for types it does not recognise, and true once it has taken a message of a known type, whether
 * or not that message changed anything.
 */
public final class WarehouseMessageHandler implements ModuleHandler 
{
    /**
     * Group name to group. It is kept in step with warehousesById and warehouses by the list,
     * create, modify and delete handlers. Because it is public, code outside this class can read
     * or change it without going through those handlers.
     */
    public Hashtable<String,Warehouse> warehousesByName = new Hashtable<String,Warehouse>();

    /**
     * Group id to group, keyed by a boxed Long. Lookups wrap the primitive id in a new Long, and
     * this still matches because Long.equals and hashCode compare values, not identity.
     */
    private Hashtable<Long,Warehouse> warehousesById = new Hashtable<Long,Warehouse>();
    
    /**
     * Groups in arrival order. It is null until the first warehouse list or group-create reply,
     * and until then getWarehouses() returns null.
     */
    private Vector warehouses = null;

    /**
     * Shelf names built from AppContext's shelf vector. Null means the list is stale and
     * getShelfNames() must rebuild it.
     */
    private ArrayList<String> shelfNameCache = null;

    /**
     * Group names built from warehouses. Null means the list is stale and getWarehouseNames() must
     * rebuild it.
     */
    private ArrayList<String> warehouseNameCache = null;
    
    /**
     * Created once in the constructor and given this handler. It hands out the slip dialog, shelf
     * master dialog, capacity dialog and warehouse frame that the reply handlers below update.
     * Every call here passes true.
     */
    private WindowRegistry windowManager;

    /**
     * Name a group had before its latest rename. The modify handler sets it and then uses it as
     * the key to drop from warehousesByName, so it must be set before that removal runs.
     */
    private String oldWarehouseName;

    /**
     * Set only when createReportView builds the Shelf Capacity Report. Once set, a
     * ShelfHoldingReport with id 0 refreshes this list instead of opening the holding dialog.
     */
    private ShelfCapacityListPanel capacityReport;
    
    /**
     * Holds the one handler. Only getInstance() assigns it, because the constructor is private.
     */
    private static WarehouseMessageHandler instance ;
    
    /**
     * The handler is created on the first call, and every later call returns that same object.
     */
    public static WarehouseMessageHandler getInstance() {
        if ( instance == null ) {
            instance = new WarehouseMessageHandler() ;
        }
        return instance ;
    }
    /**
     * Also called by the group-modify handler, which relies on the value it stores here.
     */
    public void setOldWarehouseName( String oldWarehouseName )
    {
        this.oldWarehouseName = oldWarehouseName ;
    }
 
    @SuppressWarnings("OverridableMethodCallInConstructor")
    private WarehouseMessageHandler() 
    {
        // The registry receives this handler at construction time, before any message can reach
        // it.
        this.windowManager = new WindowRegistry(this);
    }
    /**
     * Gives other classes of the module the registry of windows that this handler also updates.
     */
    public WindowRegistry getWindowManager() {
        return windowManager;
    }
    
    /**
     * Each branch casts msg to the type it just tested with instanceof, so no cast in it can fail.
     * The module name is read first, so a message with a null module name throws
     * NullPointerException before any branch runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage( Message msg ) 
    {
        if(!(msg.getModuleName().equals("WH")))
        {
            return false;
        }
        else if(msg instanceof BatchInfoMessage)
        {
            BatchInfoMessage batchMessage = (BatchInfoMessage) msg;

            // Batch info is used only when it carries no data and names a target panel. Any other
            // BatchInfoMessage is still consumed and returns true, with no effect.
            if((batchMessage.getData() == null) && (batchMessage.getPanelName() != null ))
            {
                if( batchMessage.getPanelName().equals("WhInOutRelPanel"))
                {
                    // The slip dialog gets the batches only if the registry returns one. Without a
                    // dialog the batches are dropped.
                    WarehouseSlipDialog inOutPanel = windowManager.getSlipDialog(true);

                    if( inOutPanel != null )
                    {
                        inOutPanel.setInputBatches( batchMessage.getBatchInfo() );
                    }
                }
                else if(batchMessage.getPanelName().equals("TransferSlip"))
                {
                    // The transfer slip window is not opened here. The batches are delivered only
                    // when that window is already open.
                    WHTransferSlipTopComponent tsTc = WHTransferSlipTopComponent.findInstance();

                    if(tsTc.isOpened())
                    {
                       tsTc.setBatchInfo(batchMessage.getBatchInfo());
                    }
                }
            }
            return true;
        }
        else if(msg instanceof ShelfMaster )
        {
            // The modify flag on the reply separates a shelf update from a shelf creation. Both
            // paths read the reply's response code.
            if(((ShelfMaster) msg).isModifyRequest())
            {
                ShelfMaster shelfMaster = (ShelfMaster) msg;

                // Code 357 replaces the cached shelf: the old entry is read by id, taken out of
                // both AppContext maps and the vector, and the reply object is stored in its
                // place.
                if( shelfMaster.getResponseCode() == 357 )
                {
                    // Any change to the shelf set drops the cached name list. getShelfNames() then
                    // rebuilds it from AppContext on its next call.
                    shelfNameCache = null;

                    // The old entry must be read before the removals, because its name, not the
                    // reply's new name, is the key that has to come out of the name map.
                    ShelfMaster sm = (ShelfMaster) AppContext.getInstance().getShelvesById().get( shelfMaster.getId() );

                    AppContext.getInstance().getShelvesById().remove( shelfMaster.getId() );

                    AppContext.getInstance().getShelvesByName().remove( sm.getName() );

                    // The previous name is stored on the reply itself, so the shelf listeners
                    // notified below receive both the old and the new name.
                    shelfMaster.setOldName(sm.getName()) ;

                    // A linear scan by id that stops at the first match, so at most one vector
                    // entry is removed per reply.
                    for(int i=0;i< AppContext.getInstance().getShelves().size();i++)
                    {
                        ShelfMaster shelf = (ShelfMaster) AppContext.getInstance().getShelves().elementAt(i);                 

                        if( shelf.getId() == shelfMaster.getId() )
                        {
                        	AppContext.getInstance().getShelves().removeElementAt(i);

                            break;
                        }
                    }

                    // The reply arrived as a modify request. Clearing the flag before storing it
                    // means the cached shelf does not look like a pending modification.
                    shelfMaster.setModifyRequest(false);

                    // The replacement is appended, so a modified shelf moves to the end of the
                    // vector. For example, with shelves [A, B, C], modifying A leaves [B, C, A],
                    // and the name lists rebuilt later follow that order.
                    AppContext.getInstance().getShelves().addElement(shelfMaster);

                    AppContext.getInstance().getShelvesById().put( shelfMaster.getId(), shelfMaster );

                    AppContext.getInstance().getShelvesByName().put( shelfMaster.getName(), shelfMaster );
                }

                // Every modify reply, a refusal (358) too, goes to the shelf listeners.
                for (Enumeration et = AppContext.getInstance().getShelfListeners().elements(); et.hasMoreElements(); ) {

                    ShelfListener shelfSucLst = (ShelfListener) et.nextElement();
                    
                    shelfSucLst.UpdateShelfSucessfully(shelfMaster);
                }
            }
            else
            {
                // Not a modify request, so the reply answers a shelf creation.
                ShelfMaster shelfMaster = (ShelfMaster) msg;
	        
                // Code 241 stores the new shelf in the vector and both maps and then tells each
                // shelf listener it was created. Code 245 only reports the failure. Any other code
                // makes no listener call.
                if( shelfMaster.getResponseCode()  == 241 )
                {
	            shelfNameCache = null;
	          
	            AppContext.getInstance().getShelves().addElement(shelfMaster);
	      
	            AppContext.getInstance().getShelvesById().put( shelfMaster.getId(), shelfMaster );
	
	            AppContext.getInstance().getShelvesByName().put( shelfMaster.getName(), shelfMaster );
	          
                    for (Enumeration et = AppContext.getInstance().getShelfListeners().elements(); et.hasMoreElements(); ) {

	                ShelfListener shelfSucLst = (ShelfListener) et.nextElement();
	                
	                shelfSucLst.CreateShelfSucessfully(shelfMaster);
	            }
	        }
	        else if( shelfMaster.getResponseCode()  == 245){
	          
	            for (Enumeration et = AppContext.getInstance().getShelfListeners().elements(); et.hasMoreElements(); ) {

	                ShelfListener shelfFailLst = (ShelfListener) et.nextElement();
	                
	                shelfFailLst.CreateShelfFailed(shelfMaster);
	            }
	        } 
            }
            return true;
        }
        else if(msg instanceof DeleteResponse )
        {
            // The delete reply says which kind of object was deleted in its request type and
            // whether the deletion worked in its result.
            DeleteResponse response = (DeleteResponse)msg;
	   
            // Only request types 233 and 236 are acted on. A reply with any other request type
            // still returns true, and no listener is called.
            switch(response.getRequestType()){
	      							      
                case 233:

                     // Result 242 confirms the deletion of a warehouse group (request 233). All
                     // three group structures drop the entry, and the group-name cache is cleared
                     // so getWarehouseNames() rebuilds it.
                     if(response.getResult() == 242 )
                     {
                        warehouseNameCache = null;

                        for( int i=0;i< warehouses.size();i++)
                        { 
                            Warehouse warehouse = (Warehouse)warehouses.elementAt(i);

                            if( warehouse != null  && warehouse.getId() == response.getDeletedId())
                            {
                                warehousesByName.remove(warehouse.getName());

                                warehouses.removeElementAt(i);
					  					
                                warehousesById.remove(new Long(response.getDeletedId()));
                            }
                        } 

			for (Enumeration et = AppContext.getInstance().getDeletionListeners().elements(); et.hasMoreElements(); ) {

			    DeletionListener deleteLst = (DeletionListener) et.nextElement();
			    
			    deleteLst.WHDeletionSuccess(response);
			}
                    }
                    else{

                        for (Enumeration et = AppContext.getInstance().getDeletionListeners().elements(); et.hasMoreElements(); ) {

			    DeletionListener deleteLst = (DeletionListener) et.nextElement();
			    
			    deleteLst.WHDeletionFailed(response);
			}
                    } 
                break;
	   	      
                // Request 236 deletes a shelf. Result 244 removes it from the AppContext vector
                // and both maps and clears the shelf-name cache. Any other result notifies the
                // deletion listeners of a failure.
                case 236:

                    if(response.getResult() == 244){

			shelfNameCache = null;
					   
			for( int i=0;i< AppContext.getInstance().getShelves().size();i++)
			{
			    ShelfMaster shelfMaster = (ShelfMaster)AppContext.getInstance().getShelves().elementAt(i);

			    if( shelfMaster != null && shelfMaster.getId() == response.getDeletedId())
			    {
				AppContext.getInstance().getShelves().removeElementAt(i);

				AppContext.getInstance().getShelvesById().remove( new Long(response.getDeletedId()) );

				AppContext.getInstance().getShelvesByName().remove( shelfMaster.getName() );                                                        

                                // The registry entry is keyed by the shelf's linked id boxed as a
                                // Long, so the shelf read from the vector supplies the key before
                                // the shelf itself is gone.
                                ShelfRegistry.getInstance().getLinkedEntries().remove( Long.valueOf(shelfMaster.getLinkedId()) ) ;
			    }
			}
		
                        for (Enumeration et = AppContext.getInstance().getDeletionListeners().elements(); et.hasMoreElements(); ) {

			    DeletionListener deleteLst = (DeletionListener) et.nextElement();
			    
			    deleteLst.WHDeletionSuccess(response);
			}
                    }
                    else
                    {
                        for (Enumeration et = AppContext.getInstance().getDeletionListeners().elements(); et.hasMoreElements(); ) {

			    DeletionListener deleteLst = (DeletionListener) et.nextElement();
			    
			    deleteLst.WHDeletionFailed(response);
			}

                    }
                break;  
            }
            return true;
        }
        else if(msg instanceof TransferSlip) 
        {
            // A transfer slip reply is either the answer to a delete, marked by its message key,
            // or a creation reply marked by flag "T". A slip with neither mark is consumed with no
            // effect.
            TransferSlip transferSlip = (TransferSlip)msg;	    

            if(transferSlip.getMsg_key()!=null && transferSlip.getMsg_key().equals("DELETE_TRF_SLIP")){

                // Only the client for which isOriginalClient() is true shows a dialog. Response
                // 1314 means the delete succeeded. Any other id shows a warning with the server's
                // fail message appended, or nothing appended when that message is null.
                if(transferSlip.isOriginalClient()){
                    if(transferSlip.getResponse_id() == 1314)
                    {
                        DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Transfer Slip Delete Successfully");			    
                    }else
                    {
                        DialogUtil.showWarning(AppContext.getInstance().getMainFrame(), "Transfer Slip Delete Failed \n" + (transferSlip.getFailMessage()!=null?transferSlip.getFailMessage():""));
                    }
                }
            }
            else if(transferSlip.getFlag().trim().equals("T"))
            {
	    // Response 262 reports success to every creation listener. Every other id, zero included,
	    // reports a failure to them.
	    switch(transferSlip.getResponse_id())
	    {
		case 262:

			for (Enumeration et = AppContext.getInstance().getCreationListeners().elements(); et.hasMoreElements(); ) {

                        CreationListener addLst = (CreationListener) et.nextElement();

                        addLst.creationSuccessfull(transferSlip);
                    	}
		break;

		default:

			for (Enumeration et = AppContext.getInstance().getCreationListeners().elements(); et.hasMoreElements(); ) {

                       		CreationListener addLst = (CreationListener) et.nextElement();
                        
                        	addLst.creationFailed(transferSlip);
                    	}
                break;
	    	}
            }
	
            return true;
        }
        // Handle Shelf
        else if(msg instanceof ShelfStockMessage )
        {
            // Shelf stock replies are handled in handleShelfMessage by response code.
            handleShelfMessage((ShelfStockMessage)msg);

            return true;
        }
        // handle warehouse group
        else if(msg instanceof Warehouse )
        {
            // Group create and modify replies, and their failures, are handled in
            // handleWarehouseGroup.
            handleWarehouseGroup((Warehouse)msg);

            return true;
        }
        // handling for common config:
        else if (msg instanceof StatusResponse)
        {
            // Only response 179 is dispatched in the switch. The check after the switch covers the
            // WhItems reply that carries response 0.
            StatusResponse response = (StatusResponse)msg;
	    
	    // Config type "WhItems" with data opens the transfer slip window when the requester is
	    // "TransferSlip", and with no data shows an error. "WhShelfInfo" passes shelves to the
	    // slip dialog when the requester is "WhInOut".
	    switch(response.getResponse_id())
	    {
		case 179:

                    if(response.getConfigType().trim().equals("WhItems")){
                        if(response.getResultData()!=null && response.getResultData().isEmpty() == false)
                        {
                            if(response.getRequester().equals("TransferSlip") ){

                               WHTransferSlipTopComponent tsTc = WHTransferSlipTopComponent.findInstance();

                               // The window is opened and made active before it receives the rows,
                               // so setBatchInfo always works on an open window.
                               tsTc.open();

                               tsTc.requestActive();

                               tsTc.setBatchInfo( response.getResultData() ); 
                            }
                        }
                        else
                        {   
                            String error= "No items available in this warehouse \n";

                            error += response.getFailMessage()!=null?response.getFailMessage():"";

                            DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
                        }
                    }
                    else if(response.getConfigType().trim().equals("WhShelfInfo")){

                        // The requester is checked for null here, but not in the WhItems branch
                        // above, which compares it without a check.
                        if(response.getResultData()!=null && response.getRequester()!=null && response.getRequester().equals("WhInOut") ){

                            WarehouseSlipDialog inOutPanel = windowManager.getSlipDialog(true);

                            if( inOutPanel!= null){

                                inOutPanel.setInputShelves( response.getResultData() );
                            }
                        }
                    }	
		
                break;
	    }

            // The config type is compared without trimming here, unlike in the switch above. A
            // reply whose type is " WhItems" with response 0 therefore shows no error, while
            // "WhItems" with response 0 does.
            if(response.getConfigType().equals("WhItems") && response.getResponse_id()==0)
            {
                String error= "No waiting for this warehouse \n";

                error += response.getFailMessage()!=null?response.getFailMessage():"";
                
                DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
            }
            return true;
        }
        else if(msg instanceof WarehouseListResponse )
        {
            handleWarehouseList((WarehouseListResponse)msg);

            return true;
        }
        else if(msg instanceof GetReportResponse)
        {
            // A report reply with rows opens a window only for report type "WHIR". Any other type
            // with rows is consumed silently, and a reply with no rows shows the fail message.
            GetReportResponse reportData = (GetReportResponse)msg;
            
            if(reportData.getRows()!=null && reportData.getRows().size()>0)
            {
                if(reportData.getReportType().equals("WHIR"))
                {
                    if(reportData.getRows() != null && reportData.getRows().size() > 0)
                    {
                        // The window is found by its title and reused, so repeated WHIR replies
                        // refresh one Issue Register window instead of opening new ones. Only a
                        // newly created window needs its report type set.
                        AsuiReportPanelTopComponent asuiReportPanelTC = null ;
                        // open the window and show it
                        if( ( asuiReportPanelTC = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Issue Register Report") ) == null )
                        {
                            asuiReportPanelTC = new AsuiReportPanelTopComponent() ;
                            asuiReportPanelTC.setReportType("Issue Register Report");
                        }
                        // The window is opened only if it is closed, and the response is set after
                        // that, so the data always lands in an open window.
                        if( !asuiReportPanelTC.isOpened() )
                        {
                            asuiReportPanelTC.open() ;
                        }
                        asuiReportPanelTC.setResponse(reportData);
                        asuiReportPanelTC.requestActive();
                        asuiReportPanelTC.setVisible(true);
                    }
                    else
                    {
                        String error= "There is no data to show \n";

                        error += reportData.getFailMessage()!= null?reportData.getFailMessage ():"";
                        
                        DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
                    }
                }
            }
            else
            {
                String error= "There is no data to show \n";

                error += reportData.getFailMessage()!= null?reportData.getFailMessage ():"";
                        
                DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
            }
            return true;
        }
        else if(msg instanceof ShelfHoldingReport)
        {
            // The holding report's id and fields are read directly. The id-0 case goes to the
            // capacity list only if createReportView has built one, and otherwise falls through to
            // the checks below.
            ShelfHoldingReport shelfData = (ShelfHoldingReport)msg;

            // Shelf id 0: every shelf's capacities, asked for by the Shelf Capacity Report.
            if(shelfData.id == 0 && capacityReport != null){
                capacityReport.setShelfData(shelfData);
                capacityReport.reloadCapacities();
                return true;
            }
            // Report type "SHR" with at least one row fills and shows the shelf master dialog.
            // Anything else, including an id-0 reply with no capacity list built, shows "Data not
            // available." with the fail message.
            if(shelfData.reportType.trim().equals("SHR") && shelfData.rows!=null && shelfData.rows.size()>0){

                // The dialog's content pane gets the data and reloads its capacities before the
                // dialog is positioned, titled and made visible.
                ShelfMasterDialog holdingDialog = windowManager.getShelfMasterDialog(true);

                holdingDialog.contentPane.setShelfData(shelfData);

                holdingDialog.contentPane.reloadCapacities();

                // The position is computed from the dialog's current size, which centres the
                // dialog on the screen.
                holdingDialog.setLocation(ScreenUtil.centerLocation(holdingDialog.getSize()));
                
                holdingDialog.setTitle("Shelf Holding Report");
            
                holdingDialog.setVisible(true);
            }
            else
            {
                String error= "Data not available. \n";

                error += shelfData.getFailMessage()!= null?shelfData.getFailMessage ():"";
                        
                DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
            }
            return true;
        }
        else if(msg instanceof WarehouseRequest)
        {
            // Request types are dispatched in two tiers. The first tier (receive date, slip
            // remarks, stock levels, branch transfer) works whatever the data holds. Every later
            // type needs a non-empty data vector.
            WarehouseRequest whReq= (WarehouseRequest)msg;
            String defaultFailureMsg = "There is no data to show";

            // Any response other than 179 shows the failure to every client. With 179, only the
            // client for which isOriginalClient() is true returns here. Other clients fall
            // through: if their data is non-empty they reach the later REC_DT branch and see "Date
            // Entered Successfully", and if it is empty they see the no-data error.
            if(whReq.getRequestType()!=null && whReq.getRequestType().trim().equals("REC_DT")){

                if(whReq.getResponse_id() != 179){

                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Receive Date Enter failed");
                    
                    return true;
                }
                else if(whReq.isOriginalClient())
                {
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Receive Date Enter Successfully");
                    
                    return true;
                }
	    }
            else if(whReq.getRequestType()!=null && whReq.getRequestType().trim().equals("UPDATE_SLIP_REMARKS")){

                // This works like REC_DT. A success on a client for which isOriginalClient() is
                // false falls through, matches no later type, and shows the no-data error if its
                // data is empty. If its data is non-empty, it ends with no dialog.
                if(whReq.getResponse_id() != 179){

                    // The failure text joins the fixed message and the server's fail message
                    // through ScreenUtil.joinMessage.
                    Frame frame = AppContext.getInstance().getMainFrame();

                    DialogUtil.showError(frame, ScreenUtil.joinMessage("Remarks Update failed\n",whReq.getFailMessage()));
                    
                    return true;
                }
                else if(whReq.isOriginalClient())
                {
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Remarks Update Successfully");
                    
                    return true;
                }
	    } 
            else if(whReq.getRequestType().trim().equals("WH_STOCK_LEVEL"))
            {
                // The request's data vector becomes the stock levels held by StockLevelManager.
                // The SET_STOCK_LEVEL and DELETE_STOCK_LEVEL batches later edit that same vector
                // in place.
                StockLevelManager.getInstance().setStockLevels(whReq.getData());

                return true ;
            }
            else if(whReq.getRequestType()!=null && whReq.getRequestType().trim().equals("BRANCH_TRANSFER")){
	        
                // Branch transfer only brings the transfer slip window forward, opening it if it
                // is closed. Nothing from the request is passed to it.
                WHTransferSlipTopComponent tsTc = WHTransferSlipTopComponent.findInstance();

                if(!tsTc.isOpened())
                {
                    tsTc.open();
                }
                tsTc.requestActive();
                return true;
	    }

            // For the second tier, a null or empty data vector shows the no-data error in the else
            // at the end, except for WH_STOCK_ON_DATE_ORDER, which is silent.
            if(whReq.getData() != null && whReq.getData().size() > 0)
            {
                // The type is trimmed in this comparison, so padded "IW" or "BIW" values still
                // match.
                if(whReq.getRequestType().trim().equals("IW") ||  whReq.getRequestType().trim().equals("BIW") )
                {
                    if(!whReq.getData().isEmpty()){
                        // The window work is queued on the Swing event thread with invokeLater.
                        // whReq is captured by the lambda, which works because it is never
                        // reassigned.
                        SwingUtilities.invokeLater(() -> {
                            AsuiReportPanelTopComponent asuiReportPanelTC = null ;
                            // open the window and show it
                            if( ( asuiReportPanelTC = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Item Location Report") ) == null )
                            {
                                asuiReportPanelTC = new AsuiReportPanelTopComponent() ;
                                asuiReportPanelTC.setReportType("Item Location Report");
                            }
                            asuiReportPanelTC.setResponse(whReq);
                            asuiReportPanelTC.open() ;
                            asuiReportPanelTC.requestActive(); 
                            asuiReportPanelTC.setVisible(true);
                        });
                    }else
                    {
                        String error= defaultFailureMsg+ "\n";

                        error += whReq.getFailMessage()!= null?whReq.getFailMessage() :"";

                        DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
                    }
                }
                else if(whReq.getRequestType().trim().equals("LI"))
                {
                    if(!whReq.getData().isEmpty()){
                        // Type "LI" is passed to WarehouseRequestTask together with this handler,
                        // and it also runs later on the event thread.
                        SwingUtilities.invokeLater(new WarehouseRequestTask(this, whReq));
                    }
                    else
                    {
                        String error= defaultFailureMsg + "\n";

                        error += whReq.getFailMessage()!= null?whReq.getFailMessage() :"";

                        DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
                    }
                }
                else if(whReq.getRequestType().trim().equals("WHRR") || whReq.getRequestType().trim().equals("BWHRR_INC") || whReq.getRequestType().trim().equals("BWHRR")
                        || whReq.getRequestType().trim().equals("WHRR_INC") || whReq.getRequestType().trim().equals("BWHIR") || whReq.getRequestType().trim().equals("BWHIR_INC"))
                {
                    // All six register request types share one report type. A new component is
                    // created for every reply instead of being looked up by title, so each reply
                    // gets its own window.
                    if(!whReq.getData().isEmpty()){
                        SwingUtilities.invokeLater(() -> {
                            AsuiReportPanelTopComponent asuiReportPanelTC = new AsuiReportPanelTopComponent() ;
                            asuiReportPanelTC.setReportType("Warehouse Register Report");
                            asuiReportPanelTC.setResponse( whReq );
                            asuiReportPanelTC.open() ;
                            asuiReportPanelTC.requestActive();
                            asuiReportPanelTC.setVisible(true);
                        });
                    }
                    else
                    {
                        String error= defaultFailureMsg + "\n";

                        error += whReq.getFailMessage()!= null?whReq.getFailMessage() :"";
                        
                        DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
                    }
                }
                else if(whReq.getRequestType().equals("WH_STOCK_ON_DATE_ORDER"))
                {
                    // The reply goes to the sale order window, not to a warehouse report. This
                    // comparison uses equals without trim, as do the stock-on-date and reorder
                    // branches below, so a padded type matches none of them.
                    SaleOrderTopComponent saleOrderTopComponent = SaleOrderTopComponent.findInstance();
                    saleOrderTopComponent.setResponse(whReq);
                }
                else if(whReq.getRequestType().equals("WH_STOCK_ON_DATE") || whReq.getRequestType().equals("BRANCH_STOCK_ON_DATE"))
                {
                    // Stock on date for a warehouse or a branch shares one report window, found by
                    // title or created if absent.
                    if(whReq.getData().size()<=0)
                    {
                        DialogUtil.showMessage(AppContext.getInstance().getMainFrame(), "There is no data to Show");
                    }
                    else
                    {
                        AsuiReportPanelTopComponent stockOnDateReport = null ;
                        // open the window and show it
                        if( ( stockOnDateReport = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Shelf Stock On Date Report") ) == null )
                        {
                            stockOnDateReport = new AsuiReportPanelTopComponent() ;
                            stockOnDateReport.setReportType("Shelf Stock On Date Report");
                        }
                        stockOnDateReport.setResponse(whReq);
                        stockOnDateReport.open() ;
                        stockOnDateReport.requestActive(); 
                        stockOnDateReport.setVisible(true);
                    }
                }
                else if(whReq.getRequestType().equals("WH_REORDER"))
                {
                    // The reorder report follows the same find-or-create pattern under the title
                    // "Shelf Re-Order Report".
                    if(whReq.getData().size()<=0)
                    {
                        DialogUtil.showMessage(AppContext.getInstance().getMainFrame(), "There is no data to Show");
                    }
                    else
                    {
                        AsuiReportPanelTopComponent reorderReport = null ;
                        // open the window and show it
                        if( ( reorderReport = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Shelf Re-Order Report") ) == null )
                        {
                            reorderReport = new AsuiReportPanelTopComponent() ;
                            reorderReport.setReportType("Shelf Re-Order Report");
                        }
                        reorderReport.setResponse(whReq);
                        reorderReport.open() ;
                        reorderReport.requestActive(); 
                        reorderReport.setVisible(true);
                    }
                }
                else if(whReq.getRequestType().trim().equals("REC_DT")){
                    if(whReq.getResponse_id() == 179){
                        
                        DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Date Entered Successfully");
                    }
                    else
                    {
                        DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Date Submission Failed");
                    }
                }
                else if(whReq.getRequestType().trim().equals("WH_EWAY_BILL")){
                    // Only the first data element is used, and it is cast to TransferSlip. The
                    // e-way bill is processed only if the validator built from AppContext accepts
                    // that slip.
                    if(whReq.getData() != null)
                    {
                        TransferSlip transferslp = (TransferSlip) whReq.getData().elementAt(0);

                        if(transferslp != null && EwayBillValidator.forContext(AppContext.getInstance()).isValid(transferslp))
                        {
                            EwayBillHandler.getInstance().process(transferslp, "WH_EWAY_BILL");
                        }
                    }
                }
                else if(whReq.getRequestType().trim().equals("WH_PRINT_SLIP")){

                    // Building the print object is the whole action here. The new object is not
                    // kept.
                    new WarehouseSlipPrint(whReq);

                }
                else if(whReq.getRequestType().trim().equals("SHELF_STOCK_REP")){
                    // The allocation report is found by title or created. It is opened only if it
                    // is closed, and then it gets the response and is activated.
                    AsuiReportPanelTopComponent allocationReport = null ;
                    // open the window and show it
                    if( ( allocationReport = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Optimize Order Allocation Report") ) == null )
                    {
                        allocationReport = new AsuiReportPanelTopComponent() ;
                        allocationReport.setReportType("Optimize Order Allocation Report");
                    }
                    if( !allocationReport.isOpened() )
                    {
                        allocationReport.open() ;
                    }
                    allocationReport.setResponse(whReq);
                    allocationReport.requestActive(); 
                    allocationReport.setVisible(true);
                }else if(whReq.getRequestType().trim().equals("REORDER_ALLOCATE"))
                {
                    // The allocate dialog is found among AppContext's dialogs by title and reused,
                    // or created with that title as its dialog type.
                    AllocateItemDialog allocdlg ;
                    if( ( allocdlg = (AllocateItemDialog)AppContext.getInstance().findDialog("Allocate Item") ) == null )
                    {
                        allocdlg = new AllocateItemDialog() ;
                        allocdlg.setDialogType("Allocate Item");
                    }
                    allocdlg.setResponse(whReq);
                    allocdlg.setVisible(true);
                    // The location is computed from the dialog's own size, which centres it on the
                    // screen.
                    allocdlg.setLocation(
                        com.as.client.asui.common.ScreenUtil.centerLocation(allocdlg.getSize())
                    );
                }else if(whReq.getRequestType().trim().equals("SET_STOCK_AUDIT") || whReq.getRequestType().trim().equals("SET_STOCK_AUDIT_TRAN")){
                    // Response 1185 shows success and 1186 shows an error. Any other response
                    // shows nothing.
                    if(whReq.getResponse_id() == 1185){
                        
                        DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Stock Audit Entered Successfully");
                    }
                    else if(whReq.getResponse_id() == 1186)
                    {
                        DialogUtil.showError(AppContext.getInstance().getMainFrame(), "Stock Audiit Submission Failed");
                    }
                }else if(whReq.getRequestType().trim().equals("GET_STOCK_AUDIT")){
                    // The stock audit report, and the audit detail, refill and barcode audit
                    // reports after it, all follow the same steps: find by title, create if
                    // absent, open if closed, then set the response and activate.
                    AsuiReportPanelTopComponent stockAuditReport = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Stock Audit Report");
                    if(stockAuditReport == null)
                    {
                        stockAuditReport = new AsuiReportPanelTopComponent();
                        stockAuditReport.setReportType("Stock Audit Report");
                    }
                    if(!stockAuditReport.isOpened())
                    {
                        stockAuditReport.open() ;
                    }
                    stockAuditReport.setResponse(whReq);
                    stockAuditReport.requestActive(); 
                    stockAuditReport.setVisible(true);
                }else if(whReq.getRequestType().trim().equals("GET_STOCK_AUDIT_DETAIL")){
                    AsuiReportPanelTopComponent stockAuditDetailReport = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Stock Audit Detail Report");
                    if(stockAuditDetailReport == null)
                    {
                        stockAuditDetailReport = new AsuiReportPanelTopComponent();
                        stockAuditDetailReport.setReportType("Stock Audit Detail Report");
                    }
                    if(!stockAuditDetailReport.isOpened())
                    {
                        stockAuditDetailReport.open() ;
                    }
                    stockAuditDetailReport.setResponse(whReq);
                    stockAuditDetailReport.requestActive(); 
                    stockAuditDetailReport.setVisible(true);
                }else if(whReq.getRequestType().trim().equals("WH_REORDER_REFILL")){
                    AsuiReportPanelTopComponent refillReport = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Re-Fill Report");
                    if(refillReport == null)
                    {
                        refillReport = new AsuiReportPanelTopComponent();
                        refillReport.setReportType("Re-Fill Report");
                    }
                    if(!refillReport.isOpened())
                    {
                        refillReport.open() ;
                    }
                    refillReport.setResponse(whReq);
                    refillReport.requestActive(); 
                    refillReport.setVisible(true);
                }else if(whReq.getRequestType().trim().equals("GET_BARCODE_STOCK_AUDIT")){
                    // The barcode audit window gets its own title, but createReportView builds the
                    // same StockAuditReport view for it as for the plain audit report.
                    AsuiReportPanelTopComponent barcodeStockAuditReport = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Barcode Stock Audit Report");
                    if(barcodeStockAuditReport == null)
                    {
                        barcodeStockAuditReport = new AsuiReportPanelTopComponent();
                        barcodeStockAuditReport.setReportType("Barcode Stock Audit Report");
                    }
                    if(!barcodeStockAuditReport.isOpened())
                    {
                        barcodeStockAuditReport.open() ;
                    }
                    barcodeStockAuditReport.setResponse(whReq);
                    barcodeStockAuditReport.requestActive(); 
                    barcodeStockAuditReport.setVisible(true);
                }
            }
            else
            {
                // Reached when the data is null or empty. The stock-on-date order reply stays
                // silent, and every other type shows the default no-data message with the fail
                // message appended.
                if(!whReq.getRequestType().equals("WH_STOCK_ON_DATE_ORDER"))
                {

                    String error= defaultFailureMsg+ "\n";

                    error += whReq.getFailMessage()!= null?whReq.getFailMessage() :"";
                        
                    DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
                }
            }
            
            return true;
        } else if (msg instanceof MessageBatch) {
            // Message batches are handled by their message key in handleStockAuditResponse.
            MessageBatch response = (MessageBatch) msg ;
            handleStockAuditResponse(response);
            return true ;
        }
        else{

            return false;
        }
    }
    // Handle shelf messages
    private void handleShelfMessage( ShelfStockMessage shelfMessage ){

        // Code 251 adds the stock entry to its shelf, 375 and 376 show errors, and 377 confirms a
        // capacity change. Every other code reports a creation failure to each creation listener.
        switch(shelfMessage.getResponseCode())
        {
            // The shelf whose id matches gets the reply appended to its batches. Creation
            // listeners are told of success even when no shelf matches.
            case 251:
                if (AppContext.getInstance().getShelves() != null) {
                    for (int i = 0; i < AppContext.getInstance().getShelves().size(); i++) {
                        ShelfMaster shelf = (ShelfMaster) AppContext.getInstance().getShelves().elementAt(i);

                        if (shelf.getId() == shelfMessage.getShelfId()) {
                            // The same shelf object is removed and put back under the same id and
                            // name, so the maps point at the object that now holds the new batch.
                            AppContext.getInstance().getShelvesById().remove(new Long(shelf.getId()));

                            AppContext.getInstance().getShelvesByName().remove(shelf.getName());

                            // The batch vector is created the first time a stock entry is added to
                            // the shelf.
                            if( shelf.getBatches() == null )
                            {
                                shelf.setBatches(new Vector());
                            }
                            shelf.getBatches().addElement(shelfMessage);

                            AppContext.getInstance().getShelvesById().put(shelf.getId(), shelf);

                            AppContext.getInstance().getShelvesByName().put(shelf.getName(), shelf);
                        }
                    }
                }
                for (Enumeration et = AppContext.getInstance().getCreationListeners().elements(); et.hasMoreElements();) {

                    CreationListener addLst = (CreationListener) et.nextElement();

                    addLst.creationSuccessfull(shelfMessage);
                }
            break;
            // Codes 375 and 376 only show an error with the server's fail message appended. The
            // shelf cache is left unchanged.
            case 375:

                String error= "Your given Quantity should be greater then current Quantity \n";

                error += shelfMessage.getFailMessage()!=null?shelfMessage.getFailMessage():"";
                        
                DialogUtil.showError(AppContext.getInstance().getMainFrame(), error);
            break;
	    case 376:

                        String channelError= "Shelf Capacity Modification Failed \n";

                        channelError += shelfMessage.getFailMessage()!=null?shelfMessage.getFailMessage():"";
                        
                        DialogUtil.showError(AppContext.getInstance().getMainFrame(), channelError);
            break;
            // Code 377 clears the modify flag on the matching cached shelf and re-puts it in both
            // maps. The name key comes from the shelvesById entry for the same id.
            case 377:
                if(AppContext.getInstance().getShelves() != null)
                {
                    for (int i=0; i< AppContext.getInstance().getShelves().size();i++){

                        ShelfMaster shelfMaster = (ShelfMaster) AppContext.getInstance().getShelves().elementAt(i);

                        ShelfMaster sm = this.getShelfById( shelfMaster.getId() );

                        if( shelfMaster.getId() == shelfMessage.getShelfId() )
                        {
                            shelfMaster.setModifyRequest(false);

                            AppContext.getInstance().getShelvesById().put( shelfMaster.getId(), shelfMaster );

                            AppContext.getInstance().getShelvesByName().put( sm.getName(), shelfMaster );
                        }

                    }
                }
                
                
                // Only the client for which isOriginalClient() is true shows the result in the
                // capacity dialog. Every client's creation listeners are told of the update.
                if(shelfMessage.isOriginalClient()){
                    CapacityDialog capacityDialog = windowManager.getCapacityDialog(true);
                    capacityDialog.showResult(shelfMessage.getResponseCode());
                }
                for (Enumeration et = AppContext.getInstance().getCreationListeners().elements(); et.hasMoreElements();){

                    CreationListener updateLst = (CreationListener) et.nextElement();

                    updateLst.updationSuccessfull(shelfMessage);
                }
            break;
                
            // Any code not listed above reports a creation failure to the creation listeners.
            default :
                for (Enumeration et = AppContext.getInstance().getCreationListeners().elements(); et.hasMoreElements();) {

                    CreationListener addLst = (CreationListener) et.nextElement();

                    addLst.creationFailed(shelfMessage);
                }
            break;
                
        }
    }
    
    /**
     * The list reply first shows the "WareHouse" toolbar and enables the transfer slip action,
     * whether or not it carries any groups. findToolbar must return a toolbar, since its result is
     * used without a check.
     */
    private void handleWarehouseList( WarehouseListResponse warehouseResp ){

        Toolbar warehouseTb = ToolbarPool.getDefault().findToolbar("WareHouse");

        warehouseTb.setVisible(true);
        // SystemAction.get returns the shared instance of the action, so enabling it here enables
        // the transfer slip action everywhere it is shown.
        TransferSlipAction transferBt =  SystemAction.get(TransferSlipAction.class);
        transferBt.setEnabled(true);

        // A reply with a null list still redraws the tree and updates the menus below, so those
        // steps also run when there are no groups.
        if(warehouseResp.getWarehouses() != null)
        {
            Vector vectorList = warehouseResp.getWarehouses();

            // Each entry is added without clearing the existing ones. A second list reply appends
            // duplicates to warehouses, while the two maps just overwrite by key.
            for(int i=0;i<vectorList.size();i++)
            {
                Warehouse warehouse = (Warehouse)vectorList.elementAt(i);

                warehousesById.put(new Long(warehouse.getId()), warehouse);

                warehousesByName.put(warehouse.getName(), warehouse);

                if(warehouses == null)
                {
                    warehouses = new Vector();
                }
                warehouses.addElement(warehouse);
            }
        }
        
        // The explorer rebuilds its warehouse tree only if it is open, and it reads the groups
        // loaded just above.
        MainExplorerTopComponent spittedPane = MainExplorerTopComponent.findInstance();

        if (spittedPane.isOpened()) {
            spittedPane.createTreeForWhouse();
        }

        // Runs after the groups are stored, so menu updates that read them see the new list.
        ModuleMenuUpdater.update();
    }
    
    /**
     * Code 239 adds a new group, 381 replaces a renamed or modified one, and any other code
     * reports a creation failure to the warehouse listeners.
     */
    private void handleWarehouseGroup( Warehouse newWarehouse )
    {
        // The new group goes into the vector and both maps, and the name cache is cleared, before
        // any warehouse listener is told.
        if( newWarehouse.getResponseCode() == 239L )
        {
            warehouseNameCache = null;

            if(warehouses == null)
            {
                warehouses = new Vector();
            }

            warehouses.addElement( newWarehouse );

            warehousesById.put( new Long( newWarehouse.getId()), newWarehouse );

            warehousesByName.put( newWarehouse.getName(), newWarehouse );

            for (Enumeration et = AppContext.getInstance().getWarehouseListeners().elements(); et.hasMoreElements();) {

                WarehouseListener wareLst = (WarehouseListener) et.nextElement();

                wareLst.createWHGroupSucessfull(newWarehouse);
            }
        }
        else if( newWarehouse.getResponseCode() == 381L )
        {
            // For a modify, the id stays fixed while the name may change.
            if(newWarehouse != null)
            {
                // A rename changes the name list, so it is rebuilt on its next call.
                warehouseNameCache = null;

                // The old group is read by id before anything is removed, because its name is the
                // key that has to come out of warehousesByName.
                Warehouse old = this.getWarehouseById(newWarehouse.getId());
                newWarehouse.setOldName(old.getName());
          
                this.setOldWarehouseName(old.getName());
                
                 // remove the group from the itemById hashtable
		 // remove the group from the itemByName hashtable
		warehousesById.remove( new Long(newWarehouse.getId()) );
		// The key is the old name stored by the setter call above, not the reply's new name. For
		// example, renaming "North" to "North Yard" removes "North" and then puts "North Yard".
		warehousesByName.remove( this.oldWarehouseName );
			
		// remove the group from the warehouses vector
	      
                for( int i=0;i< warehouses.size();i++)
                {
                    Warehouse warehouse = (Warehouse)warehouses.elementAt(i); 

                    if( warehouse.getId() == newWarehouse.getId())
                    {
                        warehouses.removeElementAt(i);

                        break;
                    }
                }
			    
			if(warehouses == null )
			    warehouses = new Vector();
		
                // The flag is cleared before the group is stored, so cached warehouses never carry a
                // pending-modify marker.
                newWarehouse.setModifyRequest(false);
                // The modified group is appended, so it moves to the end of the vector and of the
                // name list rebuilt from it.
                warehouses.addElement(newWarehouse);

                warehousesById.put(newWarehouse.getId(), newWarehouse);

                warehousesByName.put(newWarehouse.getName(), newWarehouse);
                                      
                // The frame is fetched before the listeners run. It shows the result only when
                // isOriginalClient() is true, after every listener has been told of the change.
                WarehouseFrame warehouseFrame = windowManager.getFrame(true);
              
                for (Enumeration et = AppContext.getInstance().getWarehouseListeners().elements(); et.hasMoreElements();) {

                    WarehouseListener wareLst = (WarehouseListener) et.nextElement();

                    wareLst.WarehouseModifySucessfully(newWarehouse);
                }
				  if(newWarehouse.isOriginalClient())
				     warehouseFrame.showResult(newWarehouse.getResponseCode());
            }
            
        }
        else
        {
            // Any code other than 239 or 381, a failed modify included, reaches the listeners as
            // createWHGroupFailed.
            for (Enumeration et = AppContext.getInstance().getWarehouseListeners().elements(); et.hasMoreElements();) {

                WarehouseListener wareLst = (WarehouseListener) et.nextElement();

                wareLst.createWHGroupFailed(newWarehouse);
            }
        }
    }
    
    /**
     * Registration is stored in AppContext, keyed by the component passed in, and the shelf
     * replies above notify the listeners found there.
     */
    public void registerShelfListener( Object cmp, ShelfListener shelfListener ) {
        AppContext.getInstance().addShelfListener(cmp, shelfListener);
    }

    /**
     * Creation listeners are also held in AppContext. Shelf stock, transfer slip and shelf
     * capacity replies all notify them.
     */
    public void registerCreationListener( Object cmp, CreationListener creationLst ) {
	AppContext.getInstance().addCreationListener(cmp, creationLst);
    }
    
    /**
     * The item is found by id, and its info id picks the ItemInfo whose value is returned. The
     * item and its info entry must both be present, since neither lookup result is checked.
     */
    public final int getStockQuantity( long id )
    {
	// The long id is autoboxed to a Long to look up the items map.
	ItemMaster item = (ItemMaster)AppContext.getInstance().getItemsById().get(id);

        ItemInfo itemInfo = this.findItemInfo(item.getInfoId());

	return itemInfo.getValue();
    }
    
    /**
     * Info entries are keyed by a boxed Long of the info id.
     */
    private ItemInfo findItemInfo( long id ) {
	return (ItemInfo)AppContext.getInstance().getItemInfoTable().get( new Long(id) );
    }
    
    /**
     * Returns null for an id that no list or create reply has stored.
     */
    public final Warehouse getWarehouseById( long id )
    {
	return (Warehouse)warehousesById.get( new Long( id ) );
    }	
    
    /**
     * An exact key match, so case and surrounding spaces in the name matter.
     */
    public final Warehouse getWarehouseByName(String name)
    {
    	return (Warehouse)warehousesByName.get(name);
    }

    /**
     * Only surrounding spaces are removed, so case still has to match. For example, " Main " finds
     * "Main" but "main" does not. A null name throws NullPointerException.
     */
    public final Warehouse getWarehouseByTrimmedName(String name)
    {
    	return (Warehouse)warehousesByName.get(name.trim());
    }
    
    /**
     * The same lookup as getWarehouseById.
     */
    public final Warehouse findWarehouseById( long id )
    {
    	return (Warehouse)warehousesById.get(new Long(id ));
    }	
    
    /**
     * The same lookup as getWarehouseByName.
     */
    public final Warehouse findWarehouseByName(String name)
    {
        return (Warehouse)warehousesByName.get( name );
    }
    
    /**
     * Reads the value of the ItemInfo stored under the id. The entry must exist, since it is used
     * without a check.
     */
    public final int getUnitType(long id) {
	ItemInfo item = findItemInfo(id);
	return item.getValue();
    }
	
    /**
     * Returns the label of the ItemInfo stored under the id.
     */
    public final String getUnitName(long id) {
        // Id 21 returns the fixed label "Ser" without any lookup. Every other id needs an ItemInfo
        // entry.
        if(id != 21L ) {
			
            ItemInfo item = findItemInfo(id);

            return item.getLabel();
        }
		
        return "Ser";
    }	
    
    /**
     * An exact key match against AppContext's item name map. It returns null when no item has that
     * name.
     */
    public final ItemMaster getItemByName( String name )
    {	
    	return (ItemMaster)AppContext.getInstance().getItemsByName().get( name );
    }

    /**
     * The long id is autoboxed to a Long before the lookup in AppContext's entry map.
     */
    public final Entry getEntryById(long id )
    {	
        return (Entry)AppContext.getInstance().getEntriesById().get(id);
    }
    
    /**
     * Takes a boxed Long, so the key is passed to the references map as given.
     */
    public final Reference getReferenceById( Long id )
    {	
        return (Reference)AppContext.getInstance().getReferences().get(id);
    }

    /**
     * Static, so the shelf-modify handler and other classes can read shelves without the instance.
     */
    public  static ShelfMaster getShelfById( long id )
    {	
        return (ShelfMaster)AppContext.getInstance().getShelvesById().get(id);
    }

    /**
     * An exact name key, so a shelf whose name was changed by a modify reply is found only under
     * its new name.
     */
    public final ShelfMaster getShelfByName(String shelfName)
    {
        return (ShelfMaster) AppContext.getInstance().getShelvesByName().get( shelfName );
    }
    
    /**
     * Collects the names of shelves whose warehouse id equals groupId, in vector order. It builds
     * a fresh list on every call, so it uses no cache.
     */
    public final ArrayList getShelfNamesByWarehouse(long groupId )
    {
        ArrayList shelfNames = null;

        // Returns null when AppContext has no shelf vector, and an empty list when no shelf
        // belongs to the group.
        if( AppContext.getInstance().getShelves() != null )
        {
            shelfNames = new ArrayList();

            for(int i=0;i<AppContext.getInstance().getShelves().size();i++)
            {
                ShelfMaster shelf = (ShelfMaster) AppContext.getInstance().getShelves().elementAt(i);	

                if( shelf.getWarehouseId() == groupId )
                {
                    shelfNames.add( shelf.getName() );
                }
            }
        }

        return shelfNames;
    }

    /**
     * The name list is built once and kept until a group create, modify or delete clears it. Callers get a
     * clone, so changing the returned list does not touch the cache. Returns null until the first
     * warehouse list arrives.
     */
    public final ArrayList getWarehouseNames()
    {
        if( warehouseNameCache == null )
        {
            if( warehouses != null  )
            {
                warehouseNameCache = new ArrayList();

                for (int i=0; i < warehouses.size(); i++) 
                {
                    Warehouse wm = (Warehouse) warehouses.elementAt(i);

                    warehouseNameCache.add(wm.getName());
                }

                return (ArrayList)warehouseNameCache.clone();
            }
            else{
                return null;
            }
        }
        else
        {
            return (ArrayList)warehouseNameCache.clone();
        }
    }
    
    /**
     * The live vector is returned, not a copy, so callers see later changes and their own changes
     * affect the cache.
     */
    public final Vector getWarehouses(){ return this.warehouses; }	

    // answers name based lookups by request code
    public final Object lookupByType( String name , int type ) {
        // Each request code picks a lookup. For example, code 4 with "north" returns Boolean.TRUE
        // if hasWarehouseName finds a match, and an unlisted code such as 2 returns null.
        Object o = null ;
        switch( type ) {

            case 1:
                o = findWarehouseByName( name ) ;
                break;
            // The boolean result is autoboxed into the Object return value.
            case 4:
                o = this.hasWarehouseName( name );
                break;
            case 16:
                o = this.getWarehouseByTrimmedName(name);
                break;
            case 17:
                o = this.getShelfByName(name);
                break;
            case 18:
                o = this.getWarehouseByName( name );
                break;
            case 44:
                o = this.findWarehouseByName(name);
                break;
            // Code 518 only switches the shared barcode dialog to the given mode, and o stays
            // null, so the caller gets null.
            case 518:
                StockAuditBarcodeDialog barcodeDialog = StockAuditBarcodeDialog.getInstance(this) ;
                barcodeDialog.setMode(name) ;
                break;
        }
        return o ;
    }

    // answers id based lookups by request code
    public final Object lookupListByType( Long id , int type)
    {
        // Codes 1 and 13 unbox the id, so they need a non-null id. Codes 12, 34 and 35 ignore it,
        // and any other code returns null.
        switch( type ) {

            case 1:
                return this.findWarehouseById(id);
            case 12:
                // get the group names
                return this.getWarehouseNames();
            case 13:
                // get the shelf names
                return this.getShelfNamesByWarehouse(id);
            
            case 34:
		return this.getWarehouses();
                 
            case 35:
		return AppContext.getInstance().getShelves();
        }
        
        return null;
    }

    /**
     * Tries the trimmed name in three forms: as given, all lower case, and all upper case. For
     * example, "main store" is checked as "main store" and "MAIN STORE", so a stored key "Main
     * Store" is not found and the result is false.
     */
    public final boolean hasWarehouseName(String name)
    {
        if(this.warehousesByName != null ){

            // The name is trimmed before each case change, so a null name throws
            // NullPointerException.
            if(this.warehousesByName.containsKey(name.trim()) || this.warehousesByName.containsKey(name.trim().toLowerCase()) || this.warehousesByName.containsKey(name.trim().toUpperCase()))
            {
                return true;
	    }
        }
        return false;
    }
    
    /**
     * Picks a view by report title and returns null for a title it does not know. The first three
     * titles must match exactly, and the rest are compared after trimming.
     */
    public final ReportView createReportView(String title, TablePanel panel) {
        // Each branch names the table content and sets its tooltip before building the view.
        // getInstance() returns this same handler, because the singleton is the only instance.
        if(title.equals("Item Location Report")) {
            panel.getContent().setName("Item Location Report");
            panel.getContent().setToolTipText("This is Item Location Report");
            return new ItemLocationReportView(this.getInstance(), panel);
        }

        if(title.equals("Warehouse Register Report")) {
            panel.getContent().setName("Warehouse Register Report");
            panel.getContent().setToolTipText("This is Warehouse Register Report");
            return new TransferReportModel(this.getInstance(), panel);
        }

        if(title.equals("Warehouse Stock Level Report")) {
            panel.getContent().setName("Warehouse Stock Level Report");
            panel.getContent().setToolTipText("This is Warehouse Stock Level Report");
            return new StockLevelReport(this.getInstance(), panel);
        }

        // From here on the title is trimmed, so a padded " Shelf Stock On Date Report " still
        // matches.
        if(title.trim().equals("Shelf Stock On Date Report")) {
            panel.getContent().setName("Shelf Stock On Date Report");
            panel.getContent().setToolTipText("This is Shelf Stock On Date Report");
            return new ShelfStockOnDateReport(this.getInstance(), panel);
        }
        
        if(title.trim().equals("Shelf Re-Order Report")) {
            panel.getContent().setName("Shelf Re-Order Report");
            panel.getContent().setToolTipText("This is Shelf Re-Order Report");
            return new ShelfReorderReport(this.getInstance(), panel);
        }
        
        if(title.trim().equals("Optimize Order Allocation Report")) {
            panel.getContent().setName("Optimize Order Allocation Report");
            panel.getContent().setToolTipText("This is Optimize Order Allocation Report");
            return new OrderOptimizationReport(this.getInstance(), panel);
        }
       
        // The allocate view sets its dialog's title instead of naming the content and setting a
        // tooltip like the other branches.
        if(title.trim().equals("Allocate Item")) {
            panel.getDialog().setTitle("Allocate Item Dialog : www.stockapp.example");
            return new AllocateItemReport(this.getInstance(),panel);
        }
        
        if(title.trim().equals("Allocation Order Report")) {
            panel.getContent().setName("Allocation Order Report");
            panel.getContent().setToolTipText("This is Allocation Order Report");
            return new AllocateOrderReport(this.getInstance(), panel);
        }
        
        if(title.trim().equals("Stock Audit Detail Report")) {
            panel.getContent().setName("Stock Audit Detail Report");
            panel.getContent().setToolTipText("This is Stock Audit Detail Report");
            return new StockAuditDetailReport(this.getInstance(), panel);
        }
        if(title.trim().equals("Re-Fill Report")) {
            panel.getContent().setName("Re-Fill Report");
            panel.getContent().setToolTipText("This is Re-Fill Report");
            return new RefillReportModel(this.getInstance(), panel);
        }
        // Each build replaces capacityReport, so only the list built most recently receives later
        // holding replies with id 0.
        if(title.trim().equals("Shelf Capacity Report")) {
            panel.getContent().setName("Shelf Capacity Report");
            panel.getContent().setToolTipText("This is Shelf Capacity Report");
            // The capacity list's model shows its rows in the report's table.
            capacityReport = new ShelfCapacityListPanel(this, null);
            // The list works as the model for the report's own table, so its rows show there.
            capacityReport.table = panel.getTable();
            capacityReport.table.setTableModel(capacityReport);
            // Right after the list is built, a GetMessage of type "SHR" for the WH module is sent
            // through AppContext.
            GetMessage request = new GetMessage();
            request.type = "SHR";
            request.setModuleName("WH");
            AppContext.getInstance().sendMessage(request);
            return capacityReport;
        }
        // The plain and barcode audit titles both build a StockAuditReport view.
        if(title.trim().equals("Stock Audit Report")) {
            panel.getContent().setName("Stock Audit Report");
            panel.getContent().setToolTipText("This is Stock Audit Report");
            return new StockAuditReport(this.getInstance(), panel);
        }
        if(title.trim().equals("Barcode Stock Audit Report")) {
            panel.getContent().setName("Barcode Stock Audit Report");
            panel.getContent().setToolTipText("This is Barcode Stock Audit Report");
            return new StockAuditReport(this.getInstance(), panel);
        }
        // Reached for any title not listed, so the caller gets no view.
        return null;
    }

    /**
     * Same caching rule as getWarehouseNames(). Every shelf add, modify or delete above sets the cache
     * to null so it is rebuilt here. Returns null while AppContext has no shelf vector.
     */
    public final ArrayList getShelfNames() {
    	if (shelfNameCache == null) {
	    // The cache stays null and null is returned until AppContext has a shelf vector.
	    if ( AppContext.getInstance().getShelves() == null)
	        return null ;
	    shelfNameCache = new ArrayList();
	
	    //--- loop through the shelfs and add names -----
	    for (int i=0; i < AppContext.getInstance().getShelves().size(); i++) {
	    	// Names follow vector order, so a shelf moved to the end by a modify reply appears
	    	// last.
	    	ShelfMaster sm = (ShelfMaster) AppContext.getInstance().getShelves().elementAt(i);
	        shelfNameCache.add(sm.getName());
	    }
        }
        return (ArrayList) shelfNameCache.clone();
    }

    // An open stock level report re-reads the changed levels.
    private void refreshStockLevelReport(MessageBatch response) {
        // Only an open report found under this title is refreshed. With no such window the batch
        // changes only the cached levels.
        AsuiReportPanelTopComponent stockLevelTC = (AsuiReportPanelTopComponent)AppContext.getInstance().findTopComponent("Warehouse Stock Level Report");
        if( stockLevelTC != null )
            stockLevelTC.setResponse(response);
    }

    //handeling all response related to batch
    private void handleStockAuditResponse(MessageBatch response) {
        // Dispatches on the message key. Keys that are null or not listed do nothing. Remark and
        // quantity edits show a dialog only when isOriginalClient() is true.
        if( response.getMsg_key() != null && response.getMsg_key().equals("UPDATE_STOCK_AUDIT_REMARKS"))
        {
            if( response.isOriginalClient() )
            {
                if( response.getResponse_id() == 1185 )
                {
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Stock Audit Comment Modify Successfully");
                    
                    return ;
                }
                else
                {
                    String message = "Stock Audit Comment Modify Failed \n" + (response.getFailMessage() != null ?response.getFailMessage():"");

                    DialogUtil.showError(AppContext.getInstance().getMainFrame(), message);
                    
                    return ;
                }
            }
        }
        else if( response.getMsg_key() != null && response.getMsg_key().equals("MODIFY_STOCK_AUDIT_TRAN_QTY"))
        {
            // Response 1185 means success. Any other id shows the failure together with the
            // server's fail message.
            if( response.isOriginalClient() )
            {
                if( response.getResponse_id() == 1185 )
                {
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Stock Audit Qty Modify Successfully");
                    
                    return ;
                }
                else
                {
                    String message = "Stock Audit Qty Modify Failed \n" + (response.getFailMessage() != null ?response.getFailMessage():"");

                    DialogUtil.showError(AppContext.getInstance().getMainFrame(), message);
                    
                    return ;
                }
            }
        }
        else if( response.getMsg_key() != null && response.getMsg_key().equals("SET_STOCK_LEVEL"))
        {
            // Response 1166 merges each incoming level into StockLevelManager's vector. Every
            // client does this, so all clients keep the same levels, and only the client for which
            // isOriginalClient() is true shows the success dialog.
            if(response.getResponse_id() == 1166 )
            {
                for(int i=0;i<response.getItems().size();i++)
                {
                    StockLevelMessage newObj = (StockLevelMessage)response.getItems().elementAt(i);
                    // Used as a found flag: 1 after an existing level is updated in place, and 0
                    // means the incoming level is appended.
                    int  newVal =0 ;
                    for(int j=0;j< StockLevelManager.getInstance().getStockLevels().size();j++)
                    {
                        StockLevelMessage oldObj = (StockLevelMessage)StockLevelManager.getInstance().getStockLevels().elementAt(j);

                        // Levels are matched by branch, warehouse, shelf and item id. For example,
                        // an existing (1,2,3,4) with max 10 meeting an incoming (1,2,3,4) with max
                        // 20 becomes 20, while an incoming (1,2,3,5) is appended.
                        if( oldObj.getBranchId() == newObj.getBranchId() && oldObj.getWarehouseId() == newObj.getWarehouseId() && oldObj.getShelfId() == newObj.getShelfId() && oldObj.getItemId() == newObj.getItemId()  )
                        {
                            oldObj.setMaxLevel(newObj.getMaxLevel());
                            oldObj.setMinLevel(newObj.getMinLevel());
                            newVal =1 ;
                            break ;
                        }
                    }
                    if ( newVal == 0 )
                        StockLevelManager.getInstance().getStockLevels().add(newObj) ;
                }
                // The report refresh comes after the merge, so an open report reads the updated
                // levels.
                refreshStockLevelReport(response);
                if( response.isOriginalClient() ){
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Set Stock Level Success");
                    
                }
                
                return ;
            }
            else if(response.getResponse_id() == 1167 )
            {
                // Response 1167 shows the failure only when isOriginalClient() is true. Any other
                // response id does nothing.
                if( response.isOriginalClient() ){
                    String message = "Set Stock Level Failed \n" + (response.getFailMessage() != null ?response.getFailMessage():"");

                    DialogUtil.showError(AppContext.getInstance().getMainFrame(), message);
                    return ;
                }
            }
        }
        else if( response.getMsg_key() != null && response.getMsg_key().equals("PUR_DET_DATA"))
        {
            // Purchase details open the transfer slip window if it is closed, pass it the batch
            // items, and then activate it.
            WHTransferSlipTopComponent tsTc = WHTransferSlipTopComponent.findInstance();
            if(!tsTc.isOpened()){
                tsTc.open();
            }
            tsTc.setPurchaseItmDetailData( response.getItems() );
            tsTc.requestActive();
            return ;
        }
        else if( response.getMsg_key() != null && response.getMsg_key().equals("PUR_DET_DATA_ATTRIBUTE"))
        {
            // The attribute variant does the same, but passes the items through
            // setPurchaseDetailData instead.
            WHTransferSlipTopComponent tsTc = WHTransferSlipTopComponent.findInstance();
            if(!tsTc.isOpened()){
                tsTc.open();
            }
            tsTc.setPurchaseDetailData( response.getItems() );
            tsTc.requestActive();
            return ;
        }
        else if( response.getMsg_key() != null && response.getMsg_key().equals("DELETE_STOCK_LEVEL"))
        {
            // Response 1202 removes every cached level whose four ids match an item in the batch,
            // then refreshes any open stock level report.
            if(response.getResponse_id() == 1202 )
            {
                for(int i=0;i<response.getItems().size();i++)
                {
                    StockLevelMessage newObj = (StockLevelMessage)response.getItems().elementAt(i);
                    for(int j=0;j< StockLevelManager.getInstance().getStockLevels().size();j++)
                    {
                        StockLevelMessage oldObj = (StockLevelMessage)StockLevelManager.getInstance().getStockLevels().elementAt(j);

                        if( oldObj.getBranchId() == newObj.getBranchId() && oldObj.getWarehouseId() == newObj.getWarehouseId() && oldObj.getShelfId() == newObj.getShelfId() && oldObj.getItemId() == newObj.getItemId()  )
                        {
                            StockLevelManager.getInstance().getStockLevels().remove(oldObj) ;
                        }
                    }
                }
                refreshStockLevelReport(response);
                if( response.isOriginalClient() ){
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Stock Level Delete Success");
                    
                }
                return ;
            }
            else
            {
                // Any other response shows "Stock Level Delete Failed" only when
                // isOriginalClient() is true. The cached levels stay as they are.
                if( response.isOriginalClient() ){
                    DialogUtil.showInfo(AppContext.getInstance().getMainFrame(), "Stock Level Delete Failed");
                    
                    return ;
                }
                
            }
        }
        else if( response.getMsg_key() != null && response.getMsg_key().equals("Open_Transfer_Slip"))
        {
	    // Opens the transfer slip window and activates it. The batch's items are not used.
	    WHTransferSlipTopComponent tsTc = WHTransferSlipTopComponent.findInstance();
            tsTc.open();
            tsTc.requestActive();
            return ;           
        }

    }

    /**
     * A shared builder for titled section borders, so panels that use it get the same heading
     * style.
     */
    public static Border createHeaderBorder( String title ) {
        // A null base border leaves the default border to the look and feel. The title uses bold
        // Tahoma at 14 points in the colour with red 0, green 0 and blue 102.
        return BorderFactory.createTitledBorder(
            null,title, TitledBorder.DEFAULT_JUSTIFICATION,
            TitledBorder.DEFAULT_POSITION,
            new Font("Tahoma",Font.BOLD,14),new Color(0,0,102));
    }

    /**
     * The long id is autoboxed to a Long before the lookup in AppContext's batch map. It returns
     * null when no batch has that id.
     */
    public  final BatchInfo getBatchById(long id) {
        return (BatchInfo)AppContext.getInstance().getBatchesById().get(id);
    }
    /**
     * The same map that getStockQuantity reads, returned without a null check, so an unknown id
     * gives null.
     */
    public  final ItemMaster getItemById(long id) {
        return (ItemMaster)AppContext.getInstance().getItemsById().get(id);
    }
}
