package com.as.client.asui.common;

import com.as.common.messages.ItemMaster;
import com.as.common.messages.StoreMaster;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Builds the item and account name lists that the entry forms offer, from the master data in
 * AppContext.
 */
public final class RequestFactory {

    /** Account group of the cash accounts (the group ExpensePanel books as "C"). */
    static final long CASH_GROUP = 7L;

    private static final RequestFactory INSTANCE = new RequestFactory();

    private RequestFactory() {
    }

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    /** Sorted names of the accounts in the group (a Long group id). */
    public ArrayList getAccounts(Object group) {
        // Any Number is read as a long, so an Integer group id works as well as a Long.
        return accountNames(((Number) group).longValue());
    }

    /** Sorted names of the cash accounts. */
    public ArrayList getCashAccounts() {
        return accountNames(CASH_GROUP);
    }

    /**
     * The item names an item lookup offers: the items of the group, or of every group for 0;
     * sorted by name when asked, else in master data order.
     */
    public ArrayList createRequest(int groupId, boolean sorted) {
        ArrayList names = new ArrayList();
        for (Object row : AppContext.getInstance().getItemList()) {
            ItemMaster item = (ItemMaster) row;
            // Group 0 means every group, so id 0 cannot pick out a single group.
            if (groupId == 0 || item.getGroupId() == groupId) {
                names.add(item.getName());
            }
        }
        if (sorted) {
            // The natural String order is case-sensitive: upper-case names sort before lower-case
            // ones.
            Collections.sort(names);
        }
        return names;
    }

    private ArrayList accountNames(long group) {
        ArrayList names = new ArrayList();
        for (Enumeration e = AppContext.getInstance().getAccountsById().elements(); e.hasMoreElements();) {
            StoreMaster account = (StoreMaster) e.nextElement();
            // Accounts that share a name are listed once. Unlike items, accounts are always
            // sorted.
            if (account.getGroupId() == group && !names.contains(account.getName())) {
                names.add(account.getName());
            }
        }
        Collections.sort(names);
        return names;
    }
}
