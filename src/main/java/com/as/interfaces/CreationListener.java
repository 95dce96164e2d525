package com.as.interfaces;

import com.as.common.Message;

/**
 * Told about the server's replies to create and update requests.
 */
public interface CreationListener {

    /**
     * Update replies have no failure callback; only creation failures are reported.
     */
    void creationSuccessfull(Message message);

    void creationFailed(Message message);

    void updationSuccessfull(Message message);
}
