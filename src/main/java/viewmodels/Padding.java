/*
 * Serializable four-sided padding with value equality; the plain constructor sets 4 on every side,
 * while deserialization sets 0 on any side it did not read.
 */
package viewmodels;

import kotlinx.serialization.Serializable;

@Serializable
public final class Padding {
  public static final PaddingCompanion Companion = new PaddingCompanion();
  public final int top;
  public final int bottom;
  public final int left;
  public final int right;

  public Padding() {
    this.top = 4;
    this.bottom = 4;
    this.left = 4;
    this.right = 4;
  }

  public Padding(int seen1, int top, int bottom, int left, int right) {
    // Bits 1, 2, 4 and 8 mark top, bottom, left and right, so seen1 = 5 sets top and left and
    // leaves bottom and right at zero.
    if ((seen1 & 1) == 0) {
      this.top = 0;
    } else {
      this.top = top;
    }

    if ((seen1 & 2) == 0) {
      this.bottom = 0;
    } else {
      this.bottom = bottom;
    }

    if ((seen1 & 4) == 0) {
      this.left = 0;
    } else {
      this.left = left;
    }

    if ((seen1 & 8) == 0) {
      this.right = 0;
    } else {
      this.right = right;
    }

  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Padding)) {
      return false;
    } else {
      Padding that = (Padding) other;
      // Sides are compared in the order top, bottom, left, right, and the comparison stops at the
      // first difference.
      int otherValue = that.top;
      if (this.top != otherValue) {
        return false;
      } else {
        otherValue = that.bottom;
        if (this.bottom != otherValue) {
          return false;
        } else {
          otherValue = that.left;
          if (this.left != otherValue) {
            return false;
          } else {
            otherValue = that.right;
            return this.right == otherValue;
          }
        }
      }
    }
  }

  public final int hashCode() {
    int topHash = Integer.hashCode(this.top);
    int bottomHash = Integer.hashCode(this.bottom);
    int leftHash = Integer.hashCode(this.left);
    int rightHash = Integer.hashCode(this.right);
    // Sides are folded with multiplier 31; the default of 4 on each side gives
    // ((4*31+4)*31+4)*31+4 = 123136, and larger values simply wrap around on int overflow.
    return ((topHash * 31 + bottomHash) * 31 + leftHash) * 31 + rightHash;
  }

  public final String toString() {
    StringBuilder builder = (new StringBuilder("Padding(top=")).append(this.top).append(", bottom=").append(this.bottom).append(", left=").append(this.left).append(", right=").append(this.right).append(')');
    return builder.toString();
  }
}
