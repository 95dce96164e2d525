package com.as.client.asui.common;

import com.as.common.utils.BarcodeItem;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Barcode helpers of the stock audit.
 */
public final class Util {

    private Util() {
    }

    /**
     * Merges scanned items of the same item, type and style into one, whose quantity is their
     * sum; the first scan of each kind keeps its place.
     */
    public static Vector mergeSameItems(Vector items) {
        // LinkedHashMap keeps insertion order, so each merged item stays where its first scan was.
        Map<String, BarcodeItem> merged = new LinkedHashMap<String, BarcodeItem>();
        for (int i = 0; i < items.size(); i++) {
            BarcodeItem item = (BarcodeItem) items.elementAt(i);
            // For example, item 5, type 2, style 0 gives the key "5;2;0".
            String key = item.getItemId() + ";" + item.getTypeId() + ";" + item.getStyleId();
            BarcodeItem first = merged.get(key);
            if (first == null) {
                merged.put(key, item);
            } else {
                // The first item is changed in place, so the caller's object changes too. Later
                // scans of the same kind are dropped from the result: quantities 2 and 3 leave one
                // item with 5.
                first.setQuantity(DateFormatter.orZero(first.getQuantity()).add(DateFormatter.orZero(item.getQuantity())));
            }
        }
        return new Vector(merged.values());
    }
}
