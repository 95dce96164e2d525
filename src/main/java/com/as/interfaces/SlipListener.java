package com.as.interfaces;

/**
 * A creation listener for transfer slip replies; kept in the creation-listener registry.
 */
public interface SlipListener extends CreationListener {
}
