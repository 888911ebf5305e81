/*
 * Serializable margin with optional leading and trailing bundles; both are null by default and
 * whenever they were not read.
 */
package viewmodels;

import kotlinx.serialization.Serializable;

@Serializable
public final class Margin {
  public static final MarginCompanion Companion = new MarginCompanion();
  public final HelixBundle leading;
  public final OrvestoStatisticsBundle trailing;

  public Margin() {
    this.leading = null;
    this.trailing = null;
  }

  public Margin(int seen1, HelixBundle leading, OrvestoStatisticsBundle trailing) {
    // Bit 1 marks leading as read and bit 2 marks trailing.
    if ((seen1 & 1) == 0) {
      this.leading = null;
    } else {
      this.leading = leading;
    }

    if ((seen1 & 2) == 0) {
      this.trailing = null;
    } else {
      this.trailing = trailing;
    }

  }
}
