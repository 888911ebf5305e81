/*
 * Returns PublishersResponseSerializer's shared instance as the ItemList serializer.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;

public final class ItemListCompanion {
  public final KSerializer<ItemList> serializer() {
    return PublishersResponseSerializer.INSTANCE;
  }
}
