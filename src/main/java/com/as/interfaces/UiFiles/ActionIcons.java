package com.as.interfaces.UiFiles;

/**
 * Resource paths of the action icons.
 */
public final class ActionIcons {

    private ActionIcons() {
    }

    public static String getTransferSlipIcon() {
        // Classpath resource path without a leading slash; moving the icon means changing this.
        return "com/as/interfaces/UiFiles/transferSlip.png";
    }
}
