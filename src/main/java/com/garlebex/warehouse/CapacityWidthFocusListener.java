/*
 * Focus listener for a ShelfCapacityPanel: each focus gained or lost event is passed unchanged to
 * the panel's matching width instance method, so all width handling stays in the panel.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Same forwarding as CapacityLengthFocusListener, but to the panel's separate width focus handlers.
 */
final class CapacityWidthFocusListener extends FocusAdapter {

       /**
        * Panel that receives both events; set once by the constructor.
        */
       private ShelfCapacityPanel owner;
         CapacityWidthFocusListener(ShelfCapacityPanel owner) {
          this.owner = owner;
       }

        @Override
        public final void focusGained(FocusEvent evt) {
            owner.widthFieldFocusGained(evt);
        }

        @Override
        public final void focusLost(FocusEvent evt){
            owner.widthFieldFocusLost(evt);
        }
}
