package com.as.common.messages;

/**
 * A stock batch.
 */
public class BatchInfo implements java.io.Serializable {

    /**
     * Carries no fields, so instances differ only by identity.
     */
    public BatchInfo() {
    }
}
