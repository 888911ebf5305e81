package viewmodels;

import java.util.List;
import serialization.a_2;
import serialization.h_2;
import uc.d_2;
import uc.e0_2;

@h_2
public final class ItemList {
  public static final ItemListCompanion Companion = new ItemListCompanion();
  /**
   * Has one entry, matching the single field, built around PublisherSerializer.INSTANCE.
   */
  public static final a_2[] childSerializers = (new a_2[]{new d_2(PublisherSerializer.INSTANCE, 0)});
  public final List items;

  public ItemList(int seen1, List items) {
    // items is required; it has no default when bit 0 is missing.
    if ((seen1 & 1) == 0) {
      e0_2.l(seen1, 1, PublishersResponseSerializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.items = items;
    }
  }
}
