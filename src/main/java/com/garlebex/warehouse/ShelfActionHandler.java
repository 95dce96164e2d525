package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes combo action events to the panel's comboActionPerformed and holds no state of its own.
 */
final class ShelfActionHandler implements ActionListener {
   private ShelfCapacityPanel owner;
     ShelfActionHandler(ShelfCapacityPanel owner) {
          this.owner = owner;
      }
    @Override    
        public final void actionPerformed(ActionEvent ae) {
           owner.comboActionPerformed(ae);
    }
}
