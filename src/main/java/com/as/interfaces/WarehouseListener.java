package com.as.interfaces;

import com.as.common.messages.Warehouse;

/**
 * Told about the server's replies to warehouse create and modify requests.
 */
public interface WarehouseListener {

    /**
     * Modifications report only success; only creation failures are reported here.
     */
    void createWHGroupSucessfull(Warehouse warehouse);

    void WarehouseModifySucessfully(Warehouse warehouse);

    void createWHGroupFailed(Warehouse warehouse);
}
