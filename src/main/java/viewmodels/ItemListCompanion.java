package viewmodels;

import serialization.a_2;

public final class ItemListCompanion {
  public final a_2 serializer() {
    // Returns PublishersResponseSerializer.INSTANCE, the same object ItemList's constructor
    // reports against.
    return PublishersResponseSerializer.INSTANCE;
  }
}
