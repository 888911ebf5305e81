package viewmodels;

import serialization.a_2;

public final class ItemWithOverlayCompanion {
  public final a_2 serializer() {
    // Always returns the shared ItemWithOverlaySerializer.INSTANCE, never a new object.
    return ItemWithOverlaySerializer.INSTANCE;
  }
}
