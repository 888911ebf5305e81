package viewmodels;

import serialization.a_2;

public final class LatestNewsTeaserCompanion {
  public final a_2 serializer() {
    // Always returns the shared LatestNewsTeaserSerializer.instance, never a new object.
    return LatestNewsTeaserSerializer.instance;
  }
}
