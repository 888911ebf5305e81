/*
 * One renderer class serves six different composable calls, chosen by kind. It keeps two untyped
 * payload slots, first and second, and two int flag words. Kinds 0 to 2 draw a surface or an icon
 * and return C_2.a. Kinds 3, 4 and the default branch return whatever their callee returns, and
 * read the second invoke argument as an int. The fields are cast per kind, so the constructor
 * arguments must match the kind or invoke throws ClassCastException.
 */
package unnamed;

import app.ui3.ArrowDownIcon;
import app.ui3.ArrowRightIcon;

import coroutines.C_2;

import se.norsazo.player.SwipePlayerController;
import se.norsazo.player.ui.screen.ThumbnailVideoSurfaceKt;
import se.norsazo.player.ui.widgets.CountDownAnimationKt;
import se.norsazo.player.ui.widgets.ErrorViewKt;
import se.norsazo.player.ui.widgets.Status;

import viewmodels.Badge;
import viewmodels.Modifiable;

public final class ScreenContentRenderer implements Ea.n_2 {
  public final int kind;
  public final Object first;
  public final Object second;
  public final int flagsA;
  public final int flagsB;

  /**
   * Typed constructor: the icon goes into first and the modifier into second. Kinds 1 and 2 cast
   * first to Badge or Modifiable and second to the modifier type.
   */
  public ScreenContentRenderer(Modifiable icon, y0.p_2 modifier, int defaultA, int defaultB, int kind) {
    this.kind = kind;
    this.first = icon;
    this.second = modifier;
    this.flagsA = defaultA;
    this.flagsB = defaultB;
  }

  /**
   * Untyped constructor. Its parameter order is second then first, the reverse of the field order,
   * so callers must pass the payloads in that order.
   */
  public ScreenContentRenderer(Object second, Object first, int flagsA, int flagsB, int kind) {
    this.kind = kind;
    this.second = second;
    this.first = first;
    this.flagsA = flagsA;
    this.flagsB = flagsB;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      // Kind 0 reads the slots the other way round: second is the modifier and first the
      // SwipePlayerController. Here flagsB gets the low bit and flagsA is passed raw, the reverse
      // of kinds 1 and 2.
      case 0 -> {
        k0.m_2 composer = (k0.m_2) p1;
        int changed = k0.s_2.I(flagsB | 1);
        PlayerSurfacesKt.renderVideoSurface(
            (y0.p_2) second, (SwipePlayerController) first, flagsA, composer, changed);
        return C_2.a;
      }
      case 1 -> {
        k0.m_2 composer = (k0.m_2) p1;
        int changed = k0.s_2.I(flagsA | 1);
        ArrowDownIcon.render((Badge) first, (y0.p_2) second, composer, changed, flagsB);
        return C_2.a;
      }
      case 2 -> {
        k0.m_2 composer = (k0.m_2) p1;
        int changed = k0.s_2.I(flagsA | 1);
        ArrowRightIcon.render((Modifiable) first, (y0.p_2) second, composer, changed, flagsB);
        return C_2.a;
      }
      // Kinds 3, 4 and the default all unbox p2. A null or non-Integer second argument throws
      // here, unlike kinds 0 to 2, which ignore p2.
      case 3 -> {
        k0.m_2 composer = (k0.m_2) p1;
        int p1int = ((Integer) p2).intValue();
        int flagsA = this.flagsA;
        int flagsB = this.flagsB;
        return ThumbnailVideoSurfaceKt.renderThumbnailVideoSurface(
            (String) second, (Ea.n_2) first, flagsA, flagsB, composer, p1int);
      }
      case 4 -> {
        k0.m_2 composer = (k0.m_2) p1;
        int p1int = ((Integer) p2).intValue();
        Ea.n_2 content = (Ea.n_2) first;
        int flagsA = this.flagsA;
        int flagsB = this.flagsB;
        return CountDownAnimationKt.renderCountDownAnimation(
            (y0.p_2) second, content, flagsA, flagsB, composer, p1int);
      }
      // The default branch handles kind 5 and any other value outside 0 to 4. It treats second as
      // the Status and first as the callback passed to invokeStatusScreen.
      default -> {
        k0.m_2 composer = (k0.m_2) p1;
        int p1int = ((Integer) p2).intValue();
        Status status = (Status) second;
        int flagsA = this.flagsA;
        int flagsB = this.flagsB;
        return ErrorViewKt.invokeStatusScreen(
            status, (Ea.a_2) first, flagsA, flagsB, composer, p1int);
      }
    }
  }
}
