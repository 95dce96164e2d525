/*
 * Adds a primitive grade id, defaulting to 0, to the id and name inherited from LedgerAccount.
 */
package com.as.common.messages;

/**
 * A ledger with its grade.
 */
public class LedgerMaster extends LedgerAccount {

    private long gradeId;

    public LedgerMaster() {
    }

    public long getGradeId() {
        return gradeId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }
}
