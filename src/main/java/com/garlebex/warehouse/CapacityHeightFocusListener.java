/*
 * Focus listener for a ShelfCapacityPanel: each focus gained or lost event is passed unchanged to
 * the panel's matching height instance method, so all height handling stays in the panel.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

      /**
       * Same forwarding as CapacityHoldingFocusListener, but to the panel's separate height focus handlers.
       */
      final class CapacityHeightFocusListener extends FocusAdapter {

        /**
         * Panel that receives both events; set once by the constructor.
         */
        private ShelfCapacityPanel owner;
      CapacityHeightFocusListener(ShelfCapacityPanel owner){
            this.owner = owner;
        }
        @Override
        public final void focusGained(FocusEvent evt) {
            owner.heightFieldFocusGained(evt);
    }

        @Override
        public final void focusLost(FocusEvent evt){
            owner.heightFieldFocusLost(evt);
        }
}
