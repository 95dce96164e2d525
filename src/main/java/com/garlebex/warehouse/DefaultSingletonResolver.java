package com.garlebex.warehouse;

import java.io.Serializable;

/**
 * Serialization hook: deserializing an instance yields the shared top component instead of a new
 * object.
 */
final class DefaultSingletonResolver
  implements Serializable
{
  public final Object readResolve()
  {
    // Returns whatever getDefault supplies, so all deserialized copies resolve to that one
    // instance.
    return WHTransferSlipTopComponent.getDefault();
  }
}
