package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

 /**
  * Forwards focus gained and lost events from the item field to the owning panel's item handlers.
  */
 final class ItemFocusHandler extends FocusAdapter {

         private ShelfCapacityPanel owner;
     ItemFocusHandler(ShelfCapacityPanel owner) {
            this.owner = owner;
        }

        @Override
        public final void focusGained(FocusEvent evt) {
            owner.itemFocusGained(evt);
        }

        @Override
        public final void focusLost(FocusEvent evt){
            owner.itemFocusLost(evt);
        }


    }
