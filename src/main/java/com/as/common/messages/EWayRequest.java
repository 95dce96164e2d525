/*
 * Message pairing a request type string and an e-way bill number with the TransferSlip they
 * concern.
 */
package com.as.common.messages;

/**
 * E-way bill request for a transfer slip.
 */
public class EWayRequest extends com.as.common.Message {

    private String requestType;
    /**
     * The field is eWayBillNo but the accessors are getEWayBillNo and setEWayBillNo, so JavaBeans
     * introspection sees the property name EWayBillNo.
     */
    private String eWayBillNo;
    private TransferSlip transferSlip;

    public EWayRequest() {
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getEWayBillNo() {
        return eWayBillNo;
    }

    public void setEWayBillNo(String eWayBillNo) {
        this.eWayBillNo = eWayBillNo;
    }

    public TransferSlip getTransferSlip() {
        return transferSlip;
    }

    public void setTransferSlip(TransferSlip transferSlip) {
        this.transferSlip = transferSlip;
    }
}
