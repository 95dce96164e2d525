/*
 * Adds to BaseMessage a module name, an original-client flag and a failure text, each with a plain
 * getter and setter. Several message types in com.as.common.messages extend it to carry their own
 * payloads.
 */
package com.as.common;

/**
 * A message with its addressee module, the sender flag and the server's failure text.
 */
public class Message extends BaseMessage {

    private String moduleName;
    /**
     * Primitive flag, so it reads false until setOriginalClient(true) is called.
     */
    private boolean originalClient;
    private String failMessage;

    public Message() {
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isOriginalClient() {
        return originalClient;
    }

    public void setOriginalClient(boolean originalClient) {
        this.originalClient = originalClient;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }
}
