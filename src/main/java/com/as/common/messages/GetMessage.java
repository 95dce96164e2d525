package com.as.common.messages;

/**
 * Generic fetch request: an id and a type code.
 */
public class GetMessage extends com.as.common.Message {

    /**
     * Public fields with no accessors; id reads 0 and type is null by default.
     */
    public long id;
    public String type;

    public GetMessage() {
    }
}
