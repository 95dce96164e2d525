/*
 * Carries a transfer slip between shelves. The header holds the slip number, date, from and to
 * shelf ids, status, total quantity and transport details. A Vector holds the lines, and msg_key,
 * flag and response_id carry the reply. Each field has one plain getter and setter with no checks,
 * so any consistency, such as between the total quantity and the lines, rests with the code that
 * fills it.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A warehouse transfer slip: header, lines (WarehouseItem) and the server's reply codes.
 */
public class TransferSlip extends com.as.common.Message {

    private String msg_key;
    private String flag;
    private String slipType;
    private int response_id;
    /**
     * 0 until set, since a primitive long cannot be null.
     */
    private long slipNo;
    /**
     * Date is mutable and is stored as passed, so a later change to the caller's Date alters this
     * slip.
     */
    private Date date;
    /**
     * Shelf ids of both ends of the transfer. Nothing here stops them being equal or 0.
     */
    private long fromShelf;
    private long toShelf;
    private String status;
    /**
     * A separate field, not computed from items, so it changes only through setQuantity.
     */
    private BigDecimal quantity;
    /**
     * Held by reference and null until set. The setter does not copy, so the caller and this slip
     * share one Vector.
     */
    private Vector items;
    private String grNo;
    private String vehicleNo;
    private String transport;
    private String driverName;
    private String oldName;
    private long userId;

    public TransferSlip() {
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSlipType() {
        return slipType;
    }

    public void setSlipType(String slipType) {
        this.slipType = slipType;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public long getSlipNo() {
        return slipNo;
    }

    public void setSlipNo(long slipNo) {
        this.slipNo = slipNo;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getFromShelf() {
        return fromShelf;
    }

    public void setFromShelf(long fromShelf) {
        this.fromShelf = fromShelf;
    }

    public long getToShelf() {
        return toShelf;
    }

    public void setToShelf(long toShelf) {
        this.toShelf = toShelf;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public String getGrNo() {
        return grNo;
    }

    public void setGrNo(String grNo) {
        this.grNo = grNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
