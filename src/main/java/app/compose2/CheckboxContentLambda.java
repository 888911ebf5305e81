/*
 * Captures the arguments of ButtonRowContent.c so the call can be replayed when the object is
 * invoked with a composer. invoke casts the first argument to k0.m_2 and passes the stored values
 * unchanged. It sends k0.s_2.I(918749185) as the first flag word and k0.s_2.I(extraFlags) as the
 * second, then returns coroutines.C_2.a.
 */
package app.compose2;

public final class CheckboxContentLambda implements Ea.n_2 {
  /**
   * The int argument named unused is not stored, and only extraFlags reaches the call.
   */
  public CheckboxContentLambda(y0.p_2 modifier, float minWidth, long containerColor,
      long contentColor, long borderColor, s0.c_2 contentSlot, app.serialization.N_2 textStyle,
      G.h_2 startIcon, G.h_2 endIcon, int flags, s0.c_2 leadingSlot,
      s0.c_2 trailingSlot, int unused, int extraFlags) { super(); this.modifier =
      modifier; this.minWidth = minWidth; this.containerColor = containerColor; this.contentColor =
      contentColor; this.borderColor = borderColor; this.contentSlot = contentSlot; this.textStyle =
      textStyle; this.startIcon = startIcon; this.endIcon = endIcon; this.flags = flags;
  this.leadingSlot = leadingSlot; this.trailingSlot = trailingSlot;
  this.extraFlags = extraFlags; }
  @Override public Object invoke(Object $composer, Object intChangeBit) {
    {
      k0.m_2 composer0 = (k0.m_2) $composer;
      ((Number) intChangeBit).intValue();
      // The local named Checkbox is a flag word, not a component: it is the constant 918749185
      // passed through k0.s_2.I.
      final var Checkbox = k0.s_2.I(918749185);
      int innerLoop = k0.s_2.I(extraFlags);
      ButtonRowContent.c(modifier, minWidth, containerColor, contentColor, borderColor,
      contentSlot, textStyle, startIcon, endIcon, flags, leadingSlot, trailingSlot, composer0,
      Checkbox, innerLoop);
      return coroutines.C_2.a;
    }   } public final y0.p_2 modifier;
  public final float minWidth;
  public final long containerColor;
  public final long contentColor;
  public final long borderColor;
  public final s0.c_2 contentSlot;
  public final app.serialization.N_2 textStyle;
  public final G.h_2 startIcon;
  public final G.h_2 endIcon;
  public final int flags;
  public final s0.c_2 leadingSlot;
  public final s0.c_2 trailingSlot;
  public final int extraFlags;
}
