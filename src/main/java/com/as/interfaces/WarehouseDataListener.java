package com.as.interfaces;

import com.as.common.messages.WarehouseMaster;

/**
 * A window that shows warehouse data and reloads it when a warehouse is deleted.
 */
public interface WarehouseDataListener {

    /**
     * Takes the deleted master, unlike DeletionListener, which gets the DeleteResponse.
     */
    void WHDeletionSuccess(WarehouseMaster warehouse);

    void WHDeletionFailed(WarehouseMaster warehouse);
}
