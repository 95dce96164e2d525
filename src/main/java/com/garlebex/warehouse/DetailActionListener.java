package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to TransferSlipPanel.comboActionPerformed and keeps no state beyond the owner.
 */
final class DetailActionListener implements ActionListener {

        private TransferSlipPanel owner;
        DetailActionListener(TransferSlipPanel o){
            owner = o;
            
        }

        @Override
        public final void actionPerformed(ActionEvent ae) {
           owner.comboActionPerformed(ae);
        }
}
