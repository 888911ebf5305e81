/*
 * Holds four snapshot-backed mutable states for a switch. Each uses structural equality, so
 * writing an equal value is not treated as a change.
 */
package app.compose2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ToggleState {
  /**
   * Every state starts filled in. Both booleans are TRUE and both colour states hold the unspecified colour.
   */
  public ToggleState() { super(); this.checkedState =
      SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy()); this.pressedState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
  this.offsetState = SnapshotStateKt.mutableStateOf(ColorBoxing.box(ColorBoxing.unspecified), SnapshotStateKt.structuralEqualityPolicy()); this.radiusState =
      SnapshotStateKt.mutableStateOf(ColorBoxing.box(ColorBoxing.unspecified), SnapshotStateKt.structuralEqualityPolicy()); }
  /**
   * StateResetHandle with any mode other than 0 sets this back to TRUE on dispose.
   */
  public final MutableState checkedState;
  public final MutableState pressedState;
  /**
   * Starts as a boxed colour, and StateResetHandle mode 0 restores it to the unspecified colour.
   */
  public final MutableState offsetState;
  public final MutableState radiusState;
}
