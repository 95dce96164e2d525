/*
 * Message carrying a report type string and its rows as a raw Vector; the setter keeps the
 * caller's Vector, so later changes to it show in the reply.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * Report reply with its type and rows.
 */
public class GetReportResponse extends com.as.common.Message {

    private String reportType;
    private Vector rows;

    public GetReportResponse() {
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public Vector getRows() {
        return rows;
    }

    public void setRows(Vector rows) {
        this.rows = rows;
    }
}
