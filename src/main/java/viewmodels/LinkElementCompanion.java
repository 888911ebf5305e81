package viewmodels;

import serialization.a_2;

public final class LinkElementCompanion {
  public final a_2 serializer() {
    // Returns PublisherSerializer.INSTANCE, the same object LinkElement's constructor reports
    // against.
    return PublisherSerializer.INSTANCE;
  }
}
