package com.as.common.messages;

/**
 * A slip line.
 */
public class LineMessage implements java.io.Serializable {

    /**
     * Carries no fields of its own.
     */
    public LineMessage() {
    }
}
