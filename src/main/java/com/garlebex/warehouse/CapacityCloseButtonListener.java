package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Close button's action events to the panel's Ctrl+W handler CloseActionListener and holds no state of its own.
 */
final class CapacityCloseButtonListener implements ActionListener {
   private ShelfCapacityPanel owner;
     CapacityCloseButtonListener(ShelfCapacityPanel owner) {
          this.owner = owner;
      }
    @Override    
        public final void actionPerformed(ActionEvent ae) {
           // A new CloseActionListener per click keeps the Close button and Ctrl+W on one code
           // path.
           new CloseActionListener(owner).actionPerformed(ae);
    }
}
