/*
 * Captures the arguments of ButtonRowContent.b and replays that call when invoked with a composer,
 * returning coroutines.C_2.a.
 */
package app.compose2;

import G.a1;

public final class ContentLambdaWrapper implements Ea.n_2 {
  /**
   * The first parameter, named unused, is kept as flags, and it is the only value that becomes the
   * call's flag word.
   */
  public ContentLambdaWrapper(int unused, LinkColors colors, a1 icon, s0.c_2 leadingSlot,
      s0.c_2 trailingSlot, s0.c_2 label, s0.c_2 supportingText,
      y0.m_2 inputState, boolean enabled, boolean readOnly) { super(); this.leadingSlot =
      leadingSlot; this.inputState = inputState; this.trailingSlot = trailingSlot; this.label =
      label; this.icon = icon; this.colors = colors; this.enabled = enabled; this.readOnly =
      readOnly; this.supportingText = supportingText; this.flags = unused; }
  @Override public Object invoke(Object $composer, Object intChangeBit) {
    {
      k0.m_2 composer0 = (k0.m_2) $composer;
      ((Number) intChangeBit).intValue();
      // OR-ing in 1 sets bit 0 of the flag word on every replay, so flags 6 becomes 7 before it
      // goes through k0.s_2.I.
      final var TextButton = k0.s_2.I(flags | 1);
      ButtonRowContent.b(TextButton, colors, icon, composer0, leadingSlot, trailingSlot, label,
      supportingText, inputState, enabled, readOnly);
      return coroutines.C_2.a;
    }   } public final s0.c_2 leadingSlot;
  public final y0.m_2 inputState;
  public final s0.c_2 trailingSlot;
  public final s0.c_2 label;
  public final a1 icon;
  public final LinkColors colors;
  public final boolean enabled;
  public final boolean readOnly;
  public final s0.c_2 supportingText;
  public final int flags;
}
