package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

    /**
     * Forwards focus gained and lost events from the holding field to the owning
     * ShelfCapacityPanel's holding handlers.
     */
    final class CapacityHoldingFocusListener extends FocusAdapter {

        private ShelfCapacityPanel owner;
        /**
         * The owner is set only here, so focus changes on the holding field always reach this one
         * panel.
         */
        CapacityHoldingFocusListener(ShelfCapacityPanel owner) {
            this.owner = owner;
        }

    @Override
        public final void focusGained(FocusEvent evt) {
            owner.holdingFieldFocusGained(evt);
    }

    @Override
        public final void focusLost(FocusEvent evt){
            owner.holdingFieldFocusLost(evt);
    }
}
