/*
 * Serializable fill-height option with a wrap flag and an optional stack alignment; absent fields
 * default to false and null.
 */
package viewmodels;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class FillHeight {
  public static final FillHeightCompanion Companion = new FillHeightCompanion();
  /**
   * The slot order matches the fields: wrap needs no explicit serializer, while alignment uses
   * StackAlignment's.
   */
  public static final KSerializer[] serializers = new KSerializer[]{null, StackAlignment.Companion.serializer()};
  public final boolean wrap;
  public final StackAlignment alignment;

  public FillHeight(int seen1, boolean wrap, StackAlignment alignment) {
    // Bit 1 marks wrap as present and bit 2 marks alignment, so seen1 = 2 leaves wrap false.
    if ((seen1 & 1) == 0) {
      this.wrap = false;
    } else {
      this.wrap = wrap;
    }

    if ((seen1 & 2) == 0) {
      this.alignment = null;
    } else {
      this.alignment = alignment;
    }

  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof FillHeight)) {
      return false;
    } else {
      FillHeight that = (FillHeight) other;
      boolean otherWrap = that.wrap;
      if (this.wrap != otherWrap) {
        return false;
      } else {
        // Alignment is compared by reference, so a null alignment equals only another null.
        return this.alignment == that.alignment;
      }
    }
  }

  public final int hashCode() {
    int wrapHash = Boolean.hashCode(this.wrap);
    StackAlignment currentAlignment = this.alignment;
    int alignmentHash = currentAlignment == null ? 0 : currentAlignment.hashCode();
    // With wrap true and a null alignment this gives 1231 * 31 + 0 = 38161; with wrap false it
    // gives 1237 * 31 = 38347.
    return wrapHash * 31 + alignmentHash;
  }

  public final String toString() {
    StringBuilder builder = (new StringBuilder("FillHeight(wrap=")).append(this.wrap).append(", alignment=").append(this.alignment).append(')');
    return builder.toString();
  }
}
