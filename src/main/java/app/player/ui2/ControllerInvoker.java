/*
 * A two-argument function that calls MenuIcon.renderDefault with its eight captured values and the
 * composer. The getClass call only makes a null second argument throw; otherwise that argument is
 * not used. The change flags always come from k0.s_2.I(1769473), a fixed value, rather than from
 * the caller.
 */
package app.player.ui2;

import app.ui3.MenuIcon;
import k0.Composer;

public final class ControllerInvoker implements Ea.n_2 {
    public final Y3.A_2 $controller;
    public final y0.m_2 $modifier;
    public final y0.h_2 $alignment;
    public final Ea.k $onPlay;
    public final Ea.k $onPause;
    public final Ea.k $onSeek;
    public final Ea.k $onSeekStart;
    public final Ea.k $onSeekEnd;

    public ControllerInvoker(Y3.A_2 controller, y0.m_2 modifier, y0.h_2 alignment, Ea.k onPlay, Ea.k onPause, Ea.k onSeek, Ea.k onSeekStart, Ea.k onSeekEnd, int i) {
        this.$controller = controller;
        this.$modifier = modifier;
        this.$alignment = alignment;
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
        int changedFlags = k0.s_2.I(1769473);
        MenuIcon.renderDefault(this.$controller, this.$modifier, this.$alignment, this.$onPlay, this.$onPause, this.$onSeek, this.$onSeekStart, this.$onSeekEnd, composer, changedFlags);
        return coroutines.C_2.a;
    }
}
