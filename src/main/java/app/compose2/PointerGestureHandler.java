/*
 * Pointer-input handler whose invoke builds a C.s0_2 and hands it, with the scope and
 * continuation, to C.o_2.o. The C.s0_2 holds a PointerLambda over strokeWidth, valueState and
 * pointerState, a ComposeLambda2 over pointerState, and two A.S0_2(16) values.
 */
package app.compose2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerGestureHandler implements PointerInputEventHandler {
  public PointerGestureHandler(float strokeWidth, k0.a0_2 valueState,
      k0.X_2 pointerState) { super(); this.strokeWidth = strokeWidth;
  this.valueState = valueState; this.pointerState = pointerState; }
  @Override public Object invoke(S0.y_2 scope, ta.d_2 cont) {
    {
      final var pointerScope = scope;
      float gestureDefault = C.w0_2.a;
      // If C.o_2.o returns COROUTINE_SUSPENDED, that marker is passed up unchanged. Otherwise the
      // unit value coroutines.C_2.a is returned.
      return C.o_2.o(pointerScope, new C.s0_2(new PointerLambda(strokeWidth,
      valueState, pointerState, 0), new ComposeLambda2(0, pointerState), new A.S0_2(16),
      new A.S0_2(16), null), cont) == ua.a_2.COROUTINE_SUSPENDED ? ua.a_2.COROUTINE_SUSPENDED : coroutines.C_2.a;
    }   } public final float strokeWidth;
  public final k0.a0_2 valueState;
  public final k0.X_2 pointerState;
}
