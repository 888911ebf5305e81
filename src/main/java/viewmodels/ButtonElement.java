/*
 * Deserialized button model whose constructor checks the required fields through a presence
 * bitmask and fills in defaults for optional fields that are absent.
 */
package viewmodels;

import Yb.b_2;
import serialization.a_2;
import serialization.h_2;
import immutable.serializers.ImmutableListSerializer;
import uc.e0_2;

@h_2
public final class ButtonElement {
  public static final ButtonElementCompanion Companion = new ButtonElementCompanion();
  /**
   * Holds one slot per property in declaration order; only the third slot, for style, carries an
   * explicit list serializer.
   */
  public static final a_2[] childSerializers = new a_2[]{null, null, new ImmutableListSerializer(VideoItemSerializer.INSTANCE), null, null};
  public final String label;
  public final String tooltip;
  public final b_2 style;
  public final Margin margin;
  public final int maxLines;

  public ButtonElement(int seen1, String label, String tooltip, b_2 style, Margin margin, int maxLines) {
    // label and tooltip are required
    if ((seen1 & 3) != 3) {
      // The bits are 1 label, 2 tooltip, 4 style, 8 margin and 16 maxLines, so seen1 = 5 lacks the
      // tooltip and ends up here.
      e0_2.l(seen1, 3, VideoPlaylistResponseSerializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.label = label;
      this.tooltip = tooltip;
      if ((seen1 & 4) == 0) {
        this.style = Zb.h_2.s;
      } else {
        this.style = style;
      }

      if ((seen1 & 8) == 0) {
        // With seen1 = 3, style, margin and maxLines all take their defaults: a fresh empty Margin
        // and 0 lines.
        this.margin = new Margin();
      } else {
        this.margin = margin;
      }

      if ((seen1 & 16) == 0) {
        this.maxLines = 0;
      } else {
        this.maxLines = maxLines;
      }
    }
  }
}
