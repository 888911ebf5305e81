package viewmodels;

import serialization.a_2;

public final class GuideSectionCompanion {
  /**
   * Always returns the shared GuideSectionSerializer.INSTANCE, never a new object.
   */
  public final a_2 serializer() {
    return GuideSectionSerializer.INSTANCE;
  }
}
