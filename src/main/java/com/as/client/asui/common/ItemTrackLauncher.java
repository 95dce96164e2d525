package com.as.client.asui.common;

import com.as.common.messages.ReportRequest;
import java.util.Date;

/**
 * Asks the accounts module ("FIN") for the track of an item on a shelf over a period. The reply
 * is that module's business.
 */
public final class ItemTrackLauncher {

    private static final ItemTrackLauncher INSTANCE = new ItemTrackLauncher();

    private ItemTrackLauncher() {
    }

    public static ItemTrackLauncher getInstance() {
        return INSTANCE;
    }

    public void openItemTrack(long itemId, Date fromDate, Date toDate, String itemCode, String itemName,
            long shelfId, String reportCode) {
        ReportRequest request = new ReportRequest();
        // The request type and the module name "FIN" together route the request to the accounts
        // module's item track.
        request.setRequestType("ITEM_TRACK");
        request.setReportType(reportCode);
        request.setItemId(itemId);
        request.setShelfId(shelfId);
        // Both dates go as given, and any time of day is not cleared here.
        request.setFromDate(fromDate);
        request.setToDate(toDate);
        request.setModuleName("FIN");
        AppContext.getInstance().sendMessage(request);
    }
}
