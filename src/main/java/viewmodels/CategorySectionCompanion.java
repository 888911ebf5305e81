package viewmodels;

import serialization.a_2;

public final class CategorySectionCompanion {
  public final a_2 serializer() {
    // Always returns the shared CategorySectionSerializer.INSTANCE, never a new object.
    return CategorySectionSerializer.INSTANCE;
  }
}
