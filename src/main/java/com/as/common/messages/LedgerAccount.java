/*
 * Serializable bean pairing a ledger account's numeric id with its name; LedgerMaster extends it
 * with a grade id.
 */
package com.as.common.messages;

/**
 * A ledger account: id and name.
 */
public class LedgerAccount implements java.io.Serializable {

    private long id;
    private String name;

    public LedgerAccount() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
