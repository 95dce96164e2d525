/*
 * Plain serializable record of one voucher line: the entry type, the account given both as a name
 * and as an id, a reference and a narration. Nothing here keeps the account name and id in step.
 */
package com.as.common;

/**
 * One debit or credit entry of a voucher.
 */
public class LedgerEntry implements java.io.Serializable {

    /**
     * Free text; this class does not check it against any fixed set of values.
     */
    private String entryType;
    private String accountName;
    private long accountId;
    private String reference;
    private String narration;

    public LedgerEntry() {
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }
}
