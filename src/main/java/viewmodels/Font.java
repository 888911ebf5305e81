/*
 * Serializable font choice that holds one FontStyle, built either directly or from deserialized
 * data, with UNKNOWN as the default.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class Font extends UiElement {
  public static final FontCompanion Companion = new FontCompanion();
  /**
   * The single slot for fontName uses the serializer provided by FontStyle's companion.
   */
  public static final KSerializer[] serializers = new KSerializer[]{FontStyle.Companion.serializer()};
  public final FontStyle fontName;

  public Font(FontStyle fontName) {
    this.fontName = fontName;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Font)) {
      return false;
    } else {
      Font that = (Font) other;
      // Styles are compared by reference identity.
      return this.fontName == that.fontName;
    }
  }

  public final int hashCode() {
    return this.fontName.hashCode();
  }

  public final String toString() {
    StringBuilder builder = (new StringBuilder("Font(name=")).append(this.fontName).append(')');
    return builder.toString();
  }

  public Font(int seen1, FontStyle fontName) {
    super();
    // When bit 1 is clear no name was read, so the style falls back to UNKNOWN instead of staying
    // null.
    if ((seen1 & 1) == 0) {
      this.fontName = FontStyle.UNKNOWN;
    } else {
      this.fontName = fontName;
    }
  }
}
