/*
 * Carries a voucher as a type, a paying account id, a payment mode, a date and a Vector of
 * entries. Each value is held in one field with plain accessors.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

/**
 * An expense voucher: type, paying account, payment mode, date and ledger entries.
 */
public class VoucherMessage extends com.as.common.Message {

    private String voucherType;
    private long accountId;
    private String paymentMode;
    /**
     * The Date and the entries Vector are both kept by reference, so later changes by the caller
     * show up here. Both are null until set.
     */
    private Date date;
    private Vector entries;

    public VoucherMessage() {
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Vector getEntries() {
        return entries;
    }

    public void setEntries(Vector entries) {
        this.entries = entries;
    }
}
