/*
 * Message carrying two raw Vectors, data and batchInfo, plus a panel name; this class fixes no
 * element types, so sender and reader must agree on them.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * Batch rows for the panel named by panelName.
 */
public class BatchInfoMessage extends com.as.common.Message {

    /**
     * Holds the caller's Vector itself, so later changes to it show through.
     */
    private Vector data;
    private String panelName;
    private Vector batchInfo;

    public BatchInfoMessage() {
    }

    public Vector getData() {
        return data;
    }

    public void setData(Vector data) {
        this.data = data;
    }

    public String getPanelName() {
        return panelName;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public Vector getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(Vector batchInfo) {
        this.batchInfo = batchInfo;
    }
}
