package viewmodels;

import serialization.a_2;

public final class HideableItemCompanion {
  public final a_2 serializer() {
    // Always returns the shared HideableItemSerializer.INSTANCE, never a new object.
    return HideableItemSerializer.INSTANCE;
  }
}
