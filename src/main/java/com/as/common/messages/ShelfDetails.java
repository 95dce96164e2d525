package com.as.common.messages;

import java.util.Vector;

/**
 * A shelf with its capacity rows.
 */
public class ShelfDetails extends com.as.common.Message {

    public long id;
    /**
     * A public raw Vector, null until assigned. The object holds the list it was given, not a
     * copy.
     */
    public Vector capacityList;

    public ShelfDetails() {
    }
}
