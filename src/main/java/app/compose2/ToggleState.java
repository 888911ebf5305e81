package app.compose2;

public final class ToggleState {
  /**
   * Every state starts filled in. Both booleans are TRUE and both F0.u_2 states hold F0.u_2.h.
   */
  public ToggleState() { super(); this.checkedState =
      k0.s_2.y(Boolean.TRUE); this.pressedState = k0.s_2.y(Boolean.TRUE);
  this.offsetState = k0.s_2.y(new F0.u_2(F0.u_2.h)); this.radiusState =
      k0.s_2.y(new F0.u_2(F0.u_2.h)); }
  public final k0.a0_2 checkedState;
  public final k0.a0_2 pressedState;
  public final k0.a0_2 offsetState;
  public final k0.a0_2 radiusState;
}
