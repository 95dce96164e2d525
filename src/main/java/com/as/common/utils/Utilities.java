package com.as.common.utils;

/**
 * General client utilities; creating one has no effect beyond the object itself.
 */
public class Utilities {

    /**
     * Holds no state, so any number of instances behave alike.
     */
    public Utilities() {
    }
}
