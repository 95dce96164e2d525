package com.as.client.asui.common;

import com.as.common.ItemVariant;
import com.as.common.messages.ItemMaster;
import com.as.common.utils.BarcodeItem;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Resolves scanned barcodes. "P&lt;id&gt;" and "R&lt;id&gt;" are the lot labels of a purchase or
 * receipt transaction; any other code is looked up in the item master data, first among the
 * variants' barcodes, then among the items' own barcodes. Each scan counts one unit.
 */
public final class BarcodeStore {

    /** Group codes of BarcodeItem.getTypeInfo().getCode(): a tracked lot, an item variant, an item alone. */
    static final int LOT = 2;
    static final int VARIANT = 4;
    static final int ITEM = 5;

    private static final BarcodeStore INSTANCE = new BarcodeStore();

    private BarcodeStore() {
    }

    public static BarcodeStore getInstance() {
        return INSTANCE;
    }

    /**
     * The item of the barcode, or null for an unknown code. The audit entry (detail false) and
     * the audit report (detail true) get the same, complete item.
     */
    public BarcodeItem findItem(String code, boolean detail) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        code = code.trim();
        // Up to 18 digits always fit in a long (at most 19 digits), so parseLong cannot overflow.
        // For example, "P1024" gives kind "P" and id 1024, while "p1024" goes on to the item
        // lookup.
        if ((code.charAt(0) == 'P' || code.charAt(0) == 'R') && code.substring(1).matches("\\d{1,18}")) {
            // The lot carries zero ids; only its transaction kind and id identify it.
            BarcodeItem lot = item(0L, 0L, 0L, LOT);
            lot.setTransactionKind(code.substring(0, 1));
            lot.setTransactionId(Long.parseLong(code.substring(1)));
            return lot;
        }
        BarcodeItem found = null;
        // Hashtable enumeration order is unspecified, and each named item appears twice. Once an
        // item's own barcode matches, the loop stops, so items not yet visited are not checked.
        for (Enumeration e = AppContext.getInstance().getItemsById().elements(); e.hasMoreElements() && found == null;) {
            ItemMaster master = (ItemMaster) e.nextElement();
            Vector variants = master.getTypeStyles();
            for (int i = 0; variants != null && i < variants.size(); i++) {
                ItemVariant variant = (ItemVariant) variants.elementAt(i);
                if (code.equals(variant.getBarcode())) {
                    return item(master.getId(), variant.getTypeId(), variant.getStyleId(), VARIANT);
                }
            }
            if (code.equals(master.getBarcode())) {
                found = item(master.getId(), 0L, 0L, ITEM);
            }
        }
        return found;
    }

    private static BarcodeItem item(long itemId, long typeId, long styleId, int group) {
        BarcodeItem item = new BarcodeItem();
        item.setItemId(itemId);
        item.setTypeId(typeId);
        item.setStyleId(styleId);
        // Every scan counts one unit.
        item.setQuantity(BigDecimal.ONE);
        item.setGroupCode(group);
        return item;
    }
}
