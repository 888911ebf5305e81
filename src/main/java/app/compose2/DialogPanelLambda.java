/*
 * One class serves two replayable calls, chosen by which constructor ran. The first constructor
 * sets mode 0, and invoke then calls ButtonRowContent.a. The second sets mode 1, and invoke calls
 * PlayerSettingsKt.showSettingsDialog. The fields are shared by both uses and typed loosely, so
 * invoke casts each one back to the type its constructor stored.
 */
package app.compose2;

import G.a1;

import app.colormap.ColorProvider;
import app.player.settings.PlaybackPreferencesViewModel;
import app.player.settings.PlayerSettingsKt;
import app.preferences.PreferenceStore;

public final class DialogPanelLambda implements Ea.n_2 {
  /**
   * In mode 0 the LinkColors argument is kept in callback, and the int argument is dropped.
   */
  public DialogPanelLambda(int unused, LinkColors colors, a1 icon, s0.c_2 leadingSlot,
      s0.c_2 trailingSlot, s0.c_2 label, s0.c_2 supportingText,
      y0.m_2 inputState, boolean enabled, boolean readOnly) { super(); this.mode = 0;
  this.leadingSlot = leadingSlot; this.inputState = inputState; this.trailingSlot = trailingSlot;
  this.label = label; this.icon = icon; this.enabled = enabled; this.readOnly = readOnly;
  this.supportingText = supportingText; this.callback = colors; }
  /**
   * In mode 1 trailingSlot holds a ColorProvider, label and supportingText hold Strings,
   * inputState holds a PreferenceStore, icon holds the view model and callback holds an Ea.k. The
   * int argument is dropped.
   */
  public DialogPanelLambda(Ea.a_2 leadingSlot, boolean enabled, boolean readOnly,
      ColorProvider trailingSlot, String label, String supportingText, PreferenceStore inputState,
      PlaybackPreferencesViewModel icon, Ea.k callback, int unused) { super(); this.mode = 1;
  this.leadingSlot = leadingSlot; this.enabled = enabled; this.readOnly = readOnly;
  this.trailingSlot = trailingSlot; this.label = label; this.supportingText = supportingText;
  this.inputState = inputState; this.icon = icon; this.callback = callback; }
  @Override public Object invoke(Object $composer, Object intChangeBit) {
    switch (mode) {
      case 0: {
        k0.m_2 composer0 = (k0.m_2) $composer;
        ((Number) intChangeBit).intValue();
        // The flag word is the fixed constant 12582913 passed through k0.s_2.I, and no captured
        // value feeds into it.
        int p1 = k0.s_2.I(12582913);
        ButtonRowContent.a(p1, (LinkColors) callback, (a1) icon, composer0, (s0.c_2) leadingSlot, (s0.c_2) trailingSlot, (s0.c_2) label, (s0.c_2) supportingText, (y0.m_2) inputState, enabled, readOnly);
        return coroutines.C_2.a; }
      default: {
        k0.m_2 composer0 = (k0.m_2) $composer;
        ((Number) intChangeBit).intValue();
        // Only the second constructor sets mode 1, so the casts below match what it stored. The
        // flag word here is the fixed constant 100663297.
        int p1 = k0.s_2.I(100663297);
        PlaybackPreferencesViewModel p2 = (PlaybackPreferencesViewModel) icon;
        Ea.k p3 = (Ea.k) callback;
        PlayerSettingsKt.showSettingsDialog((Ea.a_2) leadingSlot, enabled, readOnly, (ColorProvider) trailingSlot, (String) label, (String) supportingText, (PreferenceStore) inputState, p2, p3, composer0, p1);
        return coroutines.C_2.a; } } }
  public final int mode;
  public final boolean enabled;
  public final boolean readOnly;
  public final oa.e_2 leadingSlot;
  public final Object trailingSlot;
  public final Object label;
  public final Object supportingText;
  public final Object inputState;
  public final Object icon;
  public final Object callback;
}
