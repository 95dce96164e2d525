package com.as.client.asui.common;

/**
 * Display labels for the client's own terms. This client uses the default terms, so a word is
 * shown as it is.
 */
public final class LabelResolver {

    private static final LabelResolver INSTANCE = new LabelResolver();

    private LabelResolver() {
    }

    public static LabelResolver getInstance() {
        return INSTANCE;
    }

    public String getLabel(String word) {
        // Identity: callers can route labels through here and get the word back unchanged.
        return word;
    }
}
