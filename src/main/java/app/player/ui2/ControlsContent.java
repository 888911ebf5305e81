/*
 * A two-argument function whose kind picks one of two renderers, with the four Object fields cast
 * to different types for each. Kinds 0, 1 and 2 call MenuIcon.render with flags passed through
 * k0.s_2.I, and return coroutines.C_2.a. Any other kind calls
 * ProgressIndicatorsKt.ProgressIndicators with the nine stored values, the stored flags and the
 * unboxed second argument.
 */
package app.player.ui2;

import app.ui3.MenuIcon;
import k0.Composer;
import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.screen.ProgressIndicatorsKt;
import se.norsazo.player.ui.utils.PlayerFocusManager;
import se.norsazo.player.ui.viewmodel.VideoControllerState;

public final class ControlsContent implements Ea.n_2 {
    public final int kind;
    public final Object info;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Ea.k first;
    public final Ea.k item;
    public final Ea.k modifier;
    public final Ea.k content;
    public final Ea.k last;
    public final int flags;

    public ControlsContent(Object obj, Object obj2, Object obj3, Object obj4, Ea.k function1, Ea.k function12, Ea.k function13, Ea.k function14, Ea.k function15, int i, int i1) {
        this.kind = i1;
        this.info = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.first = function1;
        this.item = function12;
        this.modifier = function13;
        this.content = function14;
        this.last = function15;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // OR with 1 sets the lowest bit before k0.s_2.I; for example, flags 48 becomes 49.
                int changedFlags = k0.s_2.I(this.flags | 1);
                MenuIcon.render((Y3.A_2) this.info, (Y3.x_2) this.second, (y0.p_2) this.third, (y0.d_2) this.fourth, this.first, this.item, this.modifier, this.content, this.last, composer, changedFlags);
                return coroutines.C_2.a;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Returns whatever ProgressIndicators returns instead of coroutines.C_2.a; a null
                // second argument throws when it is unboxed just above.
                return ProgressIndicatorsKt.ProgressIndicators((G.w_2) this.info, (VideoControllerState) this.second, (MediaPlayer) this.third,
                        (PlayerFocusManager) this.fourth, this.first, this.item, this.modifier, this.content, this.last, this.flags, composer, intValue);
            }
        }
    }
}
