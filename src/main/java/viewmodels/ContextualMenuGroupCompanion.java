package viewmodels;

import serialization.a_2;

public final class ContextualMenuGroupCompanion {
  public final a_2 serializer() {
    // Always returns the shared ContextualMenuGroupSerializer.INSTANCE, never a new object.
    return ContextualMenuGroupSerializer.INSTANCE;
  }
}
