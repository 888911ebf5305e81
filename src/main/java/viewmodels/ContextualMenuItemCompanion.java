package viewmodels;

import serialization.a_2;

public final class ContextualMenuItemCompanion {
  public final a_2 serializer() {
    // Always returns the shared ContextualMenuItemSerializer.INSTANCE, never a new object.
    return ContextualMenuItemSerializer.INSTANCE;
  }
}
