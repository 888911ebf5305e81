/*
 * A two-argument function that calls MenuIcon.renderRoute with its ten captured values and the
 * composer. The second argument is only checked for null through getClass. The change flags always
 * come from k0.s_2.I(49), a fixed value, so the caller's own int has no effect on them.
 */
package app.player.ui2;

import app.ui3.MenuIcon;
import k0.Composer;

public final class ControlsInvoker implements Ea.n_2 {
    public final Y3.A_2 $controller;
    public final vd.k $item;
    public final y0.m_2 $modifier;
    public final y0.h_2 $alignment;
    public final pa.u_2 $options;
    public final Ea.k $onPlay;
    public final Ea.k $onPause;
    public final Ea.k $onSeek;
    public final Ea.k $onSeekStart;
    public final Ea.k $onSeekEnd;

    public ControlsInvoker(Y3.A_2 controller, vd.k item, y0.m_2 modifier, y0.h_2 alignment, pa.u_2 options, Ea.k onPlay, Ea.k onPause, Ea.k onSeek, Ea.k onSeekStart, Ea.k onSeekEnd, int i) {
        this.$controller = controller;
        this.$item = item;
        this.$modifier = modifier;
        this.$alignment = alignment;
        this.$options = options;
        this.$onPlay = onPlay;
        this.$onPause = onPause;
        this.$onSeek = onSeek;
        this.$onSeekStart = onSeekStart;
        this.$onSeekEnd = onSeekEnd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = k0.s_2.I(49);
        MenuIcon.renderRoute(this.$controller, this.$item, this.$modifier, this.$alignment, this.$options, this.$onPlay, this.$onPause, this.$onSeek, this.$onSeekStart, this.$onSeekEnd, composer, changedFlags);
        return coroutines.C_2.a;
    }
}
