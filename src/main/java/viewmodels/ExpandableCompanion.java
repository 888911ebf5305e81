package viewmodels;

import serialization.a_2;

public final class ExpandableCompanion {
  public final a_2 serializer() {
    // Always returns the shared ExpandableSerializer.instance, never a new object.
    return ExpandableSerializer.instance;
  }
}
