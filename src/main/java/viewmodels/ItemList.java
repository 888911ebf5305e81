/*
 * Deserialized wrapper around a required list of link elements, each of which is read by
 * PublisherSerializer.
 */
package viewmodels;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ItemList {
  public static final ItemListCompanion Companion = new ItemListCompanion();
  public static final KSerializer[] serializers = (new KSerializer[]{new ArrayListSerializer(PublisherSerializer.INSTANCE)});
  public final List<LinkElement> items;

  public ItemList(int seen1, List items) {
    // Without bit 1 the list is missing, and deserialization fails with a missing-field exception
    // against PublishersResponseSerializer's descriptor.
    if ((seen1 & 1) == 0) {
      PluginExceptionsKt.throwMissingFieldException(seen1, 1, PublishersResponseSerializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.items = items;
    }
  }
}
