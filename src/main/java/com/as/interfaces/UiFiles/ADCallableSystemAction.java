package com.as.interfaces.UiFiles;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/**
 * Base of the client's toolbar and menu actions: a CallableSystemAction without help and run
 * synchronously (subclasses hand long work to the event thread themselves).
 */
public abstract class ADCallableSystemAction extends CallableSystemAction {

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning true would run performAction off the calling thread, so subclasses touching
        // Swing directly would leave the event thread.
        return false;
    }
}
