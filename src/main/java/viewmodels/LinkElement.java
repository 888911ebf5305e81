/*
 * Deserialized link with a required title and url and an optional description that stays null when
 * absent.
 */
package viewmodels;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class LinkElement {
  public static final LinkElementCompanion Companion = new LinkElementCompanion();
  public final String title;
  public final String description;
  public final String url;

  public LinkElement(int seen1, String title, String description, String url) {
    // title and url are required
    if ((seen1 & 5) != 5) {
      // Mask 5 covers bits 1 and 4, title and url, so seen1 = 3 lacks the url and fails here.
      PluginExceptionsKt.throwMissingFieldException(seen1, 5, PublisherSerializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.title = title;
      if ((seen1 & 2) == 0) {
        this.description = null;
      } else {
        this.description = description;
      }

      this.url = url;
    }
  }
}
