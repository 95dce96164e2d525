package com.as.interfaces;

/**
 * Marks a window that takes part in branch transfers; it is kept in its own registry.
 */
public interface BranchTransferListener {
}
