/*
 * Serializable bean pairing an entry id with the start date of its financial year.
 */
package com.as.common;

import java.util.Date;

/**
 * A received entry with the start of its financial year.
 */
public class ReceivedEntry implements java.io.Serializable {

    private long entryId;
    /**
     * Holds the caller's Date object itself, and Date is mutable, so changing that object later
     * changes this entry too.
     */
    private Date fy_from_date;

    public ReceivedEntry() {
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public Date getFy_from_date() {
        return fy_from_date;
    }

    public void setFy_from_date(Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }
}
