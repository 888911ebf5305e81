/*
 * Serializable inline icon that holds one IconType, which deserialization fills through an enum
 * serializer and sets to UNKNOWN when absent.
 */
package viewmodels;

import java.lang.annotation.Annotation;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public final class InlineIcon extends UiElement {
  public static final InlineIconCompanion Companion = new InlineIconCompanion();
  /**
   * Serial names are matched to IconType.values() by position, so both must keep the same order
   * and count; no constant carries annotations.
   */
  public static final KSerializer[] serializers = new KSerializer[]{EnumsKt.createMarkedEnumSerializer("viewmodels.IconType", IconType.values(), new String[]{"play", "ug", "email", "chevronRight", "arrow", "unknown"}, new Annotation[][]{(Annotation[]) null, (Annotation[]) null, (Annotation[]) null, (Annotation[]) null, (Annotation[]) null, (Annotation[]) null})};
  public final IconType iconType;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof InlineIcon)) {
      return false;
    } else {
      InlineIcon that = (InlineIcon) other;
      // Icon types are compared by reference identity.
      return this.iconType == that.iconType;
    }
  }

  public final int hashCode() {
    return this.iconType.hashCode();
  }

  public final String toString() {
    StringBuilder builder = (new StringBuilder("InlineIcon(iconType=")).append(this.iconType).append(')');
    return builder.toString();
  }

  public InlineIcon(int seen1, IconType iconType) {
    super();
    // When bit 1 is clear the icon was not read, so UNKNOWN replaces a null type and hashCode can
    // still call iconType.hashCode().
    if ((seen1 & 1) == 0) {
      this.iconType = IconType.UNKNOWN;
    } else {
      this.iconType = iconType;
    }
  }
}
