package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Same forwarding as ItemFocusHandler, but to the panel's separate width focus handlers.
 */
final class ItemFocusHandlerAlt extends FocusAdapter {

       private ShelfCapacityPanel owner;
         ItemFocusHandlerAlt(ShelfCapacityPanel owner) {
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
