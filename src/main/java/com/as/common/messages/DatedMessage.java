/*
 * Message adding one java.util.Date field, stored by reference and null until set.
 */
package com.as.common.messages;

import java.util.Date;

/**
 * A message with a date.
 */
public class DatedMessage extends com.as.common.Message {

    private Date date;

    public DatedMessage() {
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
