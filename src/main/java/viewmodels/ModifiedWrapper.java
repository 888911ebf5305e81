/*
 * Serializable holder of one optional Modifiers value, exposed through Modifiable; the value is
 * null when deserialization did not read it.
 */
package viewmodels;

import kotlinx.serialization.Serializable;

@Serializable
public final class ModifiedWrapper implements Modifiable {
  public static final ModifiedWrapperCompanion Companion = new ModifiedWrapperCompanion();
  public final Modifiers modifier;

  public ModifiedWrapper(int seen1, Modifiers modifier) {
    if ((seen1 & 1) == 0) {
      this.modifier = null;
    } else {
      this.modifier = modifier;
    }
  }

  @Override
  public final Modifiers getModifier() {
    return this.modifier;
  }
}
