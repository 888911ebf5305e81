/*
 * Serializable text size with value equality; the plain constructor sets 13, while deserialization
 * requires the size and throws when it is absent.
 */
package viewmodels;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class TextSize extends UiElement {
  public static final TextSizeCompanion Companion = new TextSizeCompanion();
  public final int size;

  public TextSize() {
    this.size = 13;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TextSize)) {
      return false;
    } else {
      TextSize that = (TextSize) other;
      return this.size == that.size;
    }
  }

  public final int hashCode() {
    // The hash is the size itself, so a size of 13 hashes to 13.
    return Integer.hashCode(this.size);
  }

  public final String toString() {
    StringBuilder builder = (new StringBuilder("TextSize(size=")).append(this.size).append(')');
    return builder.toString();
  }

  public TextSize(int seen1, int size) {
    super();
    // When bit 1 is clear the size was not read, and the missing-field exception is raised against
    // TextSizeSerializer's descriptor.
    if ((seen1 & 1) == 0) {
      PluginExceptionsKt.throwMissingFieldException(seen1, 1, TextSizeSerializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.size = size;
    }
  }
}
