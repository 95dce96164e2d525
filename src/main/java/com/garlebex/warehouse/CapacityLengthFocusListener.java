package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

 /**
  * Forwards focus gained and lost events from the length field to the owning panel's length handlers.
  */
 final class CapacityLengthFocusListener extends FocusAdapter {

         private ShelfCapacityPanel owner;
     /**
      * The owner is set only here, so focus changes on the length field always reach this one
      * panel.
      */
     CapacityLengthFocusListener(ShelfCapacityPanel owner) {
            this.owner = owner;
        }

        @Override
        public final void focusGained(FocusEvent evt) {
            owner.lengthFieldFocusGained(evt);
        }

        @Override
        public final void focusLost(FocusEvent evt){
            owner.lengthFieldFocusLost(evt);
        }


    }
