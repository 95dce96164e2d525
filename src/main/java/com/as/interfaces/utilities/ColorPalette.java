package com.as.interfaces.utilities;

import java.awt.Color;

/**
 * Status colours of the stock audit reports.
 */
public final class ColorPalette {

    private static final ColorPalette INSTANCE = new ColorPalette();

    private ColorPalette() {
    }

    public static ColorPalette getInstance() {
        return INSTANCE;
    }

    /** Stock verified: physical stock equals the books. */
    public Color getOkColor() {
        // A new Color on each call; Color is immutable, so compare colours with equals, not
        // identity.
        return new Color(144, 238, 144);
    }

    /** Physical stock not found (short). */
    public Color getMissingColor() {
        return new Color(255, 160, 160);
    }
}
