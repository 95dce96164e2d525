package com.as.client.asui.common;

import com.as.common.ItemVariant;
import com.as.common.messages.ItemMaster;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Item variants (type and style combinations), prices and attributes from the item master data
 * in AppContext.
 */
public final class ItemCatalog {

    private static final ItemCatalog INSTANCE = new ItemCatalog();

    private ItemCatalog() {
    }

    public static ItemCatalog getInstance() {
        return INSTANCE;
    }

    /** The variant of the item with this type and style, or null. */
    public ItemVariant findVariant(long itemId, long typeId, long styleId) {
        // An item missing from the cache has no variants, so the result is null.
        ItemMaster item = item(itemId);
        Vector variants = (item == null) ? null : item.getTypeStyles();
        for (int i = 0; variants != null && i < variants.size(); i++) {
            ItemVariant variant = (ItemVariant) variants.elementAt(i);
            // The first variant matching both type and style wins.
            if (variant.getTypeId() == typeId && variant.getStyleId() == styleId) {
                return variant;
            }
        }
        return null;
    }

    /** The MRP of the variant; when it has none, zero if orZero is set, else null. */
    public BigDecimal getMrp(long itemId, long typeId, long styleId, boolean orZero) {
        ItemVariant variant = findVariant(itemId, typeId, styleId);
        BigDecimal mrp = (variant == null) ? null : variant.getMrp();
        // With orZero unset the caller must handle null.
        return (mrp == null && orZero) ? BigDecimal.ZERO : mrp;
    }

    /** True when the item has attributes (specifications such as length, breadth and height). */
    public static boolean hasAttributes(long itemId) {
        ItemMaster item = item(itemId);
        // A null or empty specification list both count as no attributes.
        return item != null && item.getSpecifications() != null && !item.getSpecifications().isEmpty();
    }

    private static ItemMaster item(long itemId) {
        // The cache is keyed by Long, so the id is boxed before lookup.
        return (ItemMaster) AppContext.getInstance().getItemsById().get(Long.valueOf(itemId));
    }
}
