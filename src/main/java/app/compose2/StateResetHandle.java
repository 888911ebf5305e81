package app.compose2;

public final class StateResetHandle implements k0.H_2 {
  public StateResetHandle(ToggleState holder, int mode) { super(); this.mode = mode; this.holder = holder;
     }
  /**
   * Mode 0 puts offsetState back to its constructor value. Any other mode puts checkedState back
   * to TRUE. pressedState and radiusState are never reset.
   */
  @Override public void dispose() {
    if (mode == 0) {
      {
        final var cleanup = holder;
        F0.u_2 tmp0 = new F0.u_2((F0.u_2.h));
        cleanup.offsetState.setValue(tmp0);
      } } else {
      {
        final var cleanup = holder;
        Boolean initialValue = Boolean.TRUE;
        cleanup.checkedState.setValue(initialValue);
      } } } public final int mode;
  public final ToggleState holder;
}
