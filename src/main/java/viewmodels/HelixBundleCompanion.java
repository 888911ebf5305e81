package viewmodels;

import serialization.a_2;

public final class HelixBundleCompanion {
  public final a_2 serializer() {
    // Always returns the shared HelixBundleSerializer.INSTANCE, never a new object.
    return HelixBundleSerializer.INSTANCE;
  }
}
