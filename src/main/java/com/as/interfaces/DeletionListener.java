package com.as.interfaces;

import com.as.common.messages.DeleteResponse;

/**
 * Told about the server's replies to warehouse and shelf deletions.
 */
public interface DeletionListener {

    /**
     * Both callbacks take the same response type; only the method tells success apart.
     */
    void WHDeletionSuccess(DeleteResponse response);

    void WHDeletionFailed(DeleteResponse response);
}
