package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gained and lost events to the TransferSlipPanel's detail focus handlers.
 */
final class DetailFocusHandler extends FocusAdapter {

        private TransferSlipPanel owner;
        DetailFocusHandler(TransferSlipPanel o){
            owner = o;
        }

        @Override
        public final void focusGained(FocusEvent evt) {
            owner.detailFocusGained(evt);
        }

        @Override
        public final void focusLost(FocusEvent evt){
            owner.detailFocusLost(evt);
        }
}
