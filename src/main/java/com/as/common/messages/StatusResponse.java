/*
 * Returns a numeric status, the configuration type and requester it answers, and a Vector of
 * result rows. Each value is held in one field with plain accessors.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * Reply carrying a status code and result rows for a requester.
 */
public class StatusResponse extends com.as.common.Message {

    /**
     * Defaults to 0 when unset. No range of values is defined here.
     */
    private int response_id;
    private String configType;
    private String requester;
    /**
     * Stored by reference and null until set, so a reply with no rows may carry null rather than
     * an empty Vector.
     */
    private Vector resultData;

    public StatusResponse() {
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getRequester() {
        return requester;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public Vector getResultData() {
        return resultData;
    }

    public void setResultData(Vector resultData) {
        this.resultData = resultData;
    }
}
