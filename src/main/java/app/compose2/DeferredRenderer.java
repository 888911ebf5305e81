/*
 * Replays one of two composable calls chosen by mode. Mode 0 calls SwitchDefaults.Switch and any
 * other value calls f0.d2_2.a. Both get the stored enabled, onChange, modifier and colors, and a
 * flag word of k0.s_2.I(1).
 */
package app.compose2;

public final class DeferredRenderer implements Ea.n_2 {
  /**
   * extra is not stored. stateValue is held as Object and must match mode, a SliderColors for 0
   * and an f0.c2_2 otherwise, or invoke throws ClassCastException.
   */
  public DeferredRenderer(boolean enabled, Ea.k onChange, y0.p_2 modifier,
      Object stateValue, E.l colors, int extra, int mode) { super(); this.mode = mode; this.enabled = enabled;
  this.onChange = onChange; this.modifier = modifier; this.stateValue = stateValue;
  this.colors = colors; }
  @Override public Object invoke(Object $composer, Object intChangeBit) {
    switch (mode) {
      case 0: {
        k0.m_2 composer0 = (k0.m_2) $composer;
        ((Number) intChangeBit).intValue();
        int p1 = k0.s_2.I(1);
        SwitchDefaults.Switch(enabled, onChange, modifier, (SliderColors) stateValue, colors, composer0, p1);
        return coroutines.C_2.a; }
      default: {
        k0.m_2 composer0 = (k0.m_2) $composer;
        ((Number) intChangeBit).intValue();
        int p1 = k0.s_2.I(1);
        f0.d2_2.a(enabled, onChange, modifier, (f0.c2_2) stateValue, colors, composer0, p1);
        return coroutines.C_2.a; } } }
  public final int mode;
  public final boolean enabled;
  public final Ea.k onChange;
  public final y0.p_2 modifier;
  public final Object stateValue;
  public final E.l colors;
}
