package com.as.interfaces;

/**
 * The module side of the report selection dialog: the dialog calls these on its buttons and combos.
 */
public interface ReportDialogHandler {

    void submit();

    void reset();

    /**
     * Fired by the warehouse combo; shelf changes arrive separately through onShelfChanged.
     */
    void onWarehouseChanged();

    void onShelfChanged();
}
