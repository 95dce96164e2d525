package com.as.interfaces;

import com.as.common.messages.ShelfMaster;

/**
 * Told about the server's replies to shelf create and modify requests.
 */
public interface ShelfListener {

    /**
     * Updates report only success here; no failure callback exists for them.
     */
    void CreateShelfSucessfully(ShelfMaster shelf);

    void UpdateShelfSucessfully(ShelfMaster shelf);

    void CreateShelfFailed(ShelfMaster shelf);
}
