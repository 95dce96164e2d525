package com.as.common;

/**
 * Root of everything that travels between client and server.
 */
public class BaseMessage implements java.io.Serializable {

    /**
     * Subclasses inherit Serializable, so their fields must be serializable too.
     */
    public BaseMessage() {
    }
}
