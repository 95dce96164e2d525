package com.as.interfaces;

/**
 * A creation listener of a dialog that answers replies with a new request; kept in the same registry.
 */
public interface ResponseListener extends CreationListener {
}
