/*
 * Message grouping rows in items and messages in messages, two raw Vectors, under a string key and
 * request type, with a batch type, a financial-year start date and an integer response id. It
 * computes nothing; each field is set and read as is.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

/**
 * A batch of rows or messages under one key (msg_key / requestType).
 */
public class MessageBatch extends com.as.common.Message {

    private Vector items;
    private Vector messages;
    private String msg_key;
    private String requestType;
    private String batchType;
    /**
     * Holds the caller's mutable Date by reference; changing that Date later changes this batch's
     * value.
     */
    private Date fy_from_date;
    /**
     * Primitive int, so an unset response id reads 0.
     */
    private int response_id;

    public MessageBatch() {
    }

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public Vector getMessages() {
        return messages;
    }

    public void setMessages(Vector messages) {
        this.messages = messages;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }
}
