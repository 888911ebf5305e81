/*
 * Dispose result that sets one ToggleState value back to the value the ToggleState constructor
 * gives it. Mode 0 restores offsetState to the boxed unspecified colour, and any other mode
 * restores checkedState to TRUE.
 */
package app.compose2;

public final class StateResetHandle implements androidx.compose.runtime.DisposableEffectResult {
  public StateResetHandle(ToggleState holder, int mode) { super(); this.mode = mode; this.holder = holder;
     }
  @Override public void dispose() {
    if (mode == 0) {
      {
        final var cleanup = holder;
        Object tmp0 = ColorBoxing.box((ColorBoxing.unspecified));
        cleanup.offsetState.setValue(tmp0);
      } } else {
      {
        final var cleanup = holder;
        Boolean initialValue = Boolean.TRUE;
        cleanup.checkedState.setValue(initialValue);
      } } } public final int mode;
  public final ToggleState holder;
}
