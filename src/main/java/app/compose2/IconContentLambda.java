/*
 * Replays one of three content-wrapping calls selected by mode, each taking the stored tint and
 * content. Mode 0 passes the result of the theme colours' a(...) on the tint to k0.s_2.a. Mode 1
 * passes a0.D_2.a.a of the tint, with content wrapped in TextLambda. Any other mode calls
 * g0.f0_2.c directly.
 */
package app.compose2;

public final class IconContentLambda implements Ea.n_2 {
  // This constructor always selects the third variant.
  public IconContentLambda(long tint, s0.c_2 content, int unused) { super(); this.mode = 2;
  this.tint = tint; this.content = content; }
  /**
   * marker only tells this overload apart from the three-argument one and is not stored, and mode
   * is taken as given.
   */
  public IconContentLambda(long tint, s0.c_2 content, int mode, byte marker) { super(); this.mode = mode;
  this.tint = tint; this.content = content; }
  @Override public Object invoke(Object $composer, Object intChangeBit) {
    switch (mode) {
      case 0: {
        k0.m_2 composer0 = (k0.m_2) $composer;
        int p1 = ((Number) intChangeBit).intValue();
        k0.r_2 composer1 = (k0.r_2) composer0;
        // changed is false only when the low two bits equal 2, so intChangeBit 2 gives false while
        // 3 or 0 gives true.
        boolean changed = (p1 & 3) != 2;
        int outputForward = p1 & 1;
        if (composer1.O(outputForward, changed)) {
          k0.s_2.a(PlayerLocals.getThemeColors(composer1).a(new F0.u_2(tint)), content, composer1, 8);
        } else {
          composer1.R();
        }   return coroutines.C_2.a; }
      case 1: {
        k0.m_2 composer0 = (k0.m_2) $composer;
        int p1 = ((Number) intChangeBit).intValue();
        k0.r_2 composer1 = (k0.r_2) composer0;
        boolean changed = (p1 & 3) != 2;
        int outputForward = p1 & 1;
        if (composer1.O(outputForward, changed)) {
          // Content is wrapped in TextLambda(content, 5) under the key -1072292694 before it is
          // passed on, with flag word 56 where mode 0 uses 8.
          k0.s_2.a(a0.D_2.a.a(F0.u_2.d(tint)), s0.h_2.c(-1072292694, new TextLambda(content, 5, (byte) 0), composer1), composer1, 56);
        } else {
          composer1.R();
        }   return coroutines.C_2.a; }
      default: {
        k0.m_2 composer0 = (k0.m_2) $composer;
        ((Number) intChangeBit).intValue();
        int p1 = k0.s_2.I(1);
        g0.f0_2.c(tint, content, composer0, p1);
        return coroutines.C_2.a; } } }
  public final int mode;
  public final long tint;
  public final s0.c_2 content;
}
