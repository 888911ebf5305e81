/*
 * Stores every argument of one PlayerSurfacesKt.MediaPlayerContent call, so that call can be
 * replayed unchanged through invoke. Each invoke treats its first argument as the composer and
 * ignores the second. It sets the low bit of the stored flags, passes the result through I, and
 * forwards the ten captured values in constructor order.
 */
package unnamed;

import coroutines.C_2;

import se.norsazo.player.SwipePlayerController;
import se.norsazo.player.ui.utils.ResizeMode;

public final class SwipePlayerContent implements Ea.n_2 {
    public final y0.p_2 modifier;
    public final SwipePlayerController swipeController;
    public final int index;
    public final ResizeMode resizeMode;
    public final String sourceUrl;
    public final Ea.o_2 onSwipe;
    public final Ea.k onTap;
    public final Ea.n_2 content;
    public final s0.c_2 state;
    public final Ea.o_2 onClose;
    /**
     * A single flag word, unlike the three in PlayerControlsContent. It is never passed raw: each
     * use sets the low bit first.
     */
    public final int flags;

    public SwipePlayerContent(y0.p_2 modifier, SwipePlayerController swipeController, int index, ResizeMode resizeMode, String sourceUrl, Ea.o_2 onSwipe, Ea.k onTap, Ea.n_2 content, s0.c_2 state, Ea.o_2 onClose, int flags) {
        this.modifier = modifier;
        this.swipeController = swipeController;
        this.index = index;
        this.resizeMode = resizeMode;
        this.sourceUrl = sourceUrl;
        this.onSwipe = onSwipe;
        this.onTap = onTap;
        this.content = content;
        this.state = state;
        this.onClose = onClose;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        k0.m_2 composer = (k0.m_2) p1;
        // For example, flags = 0 becomes 1 before I. The stored field is not changed, so each
        // replay starts again from the original value.
        int changed = k0.s_2.I(flags | 1);
        // onSwipe and onClose have the same type, so swapping their order would still compile but
        // would wire the callbacks the wrong way round.
        PlayerSurfacesKt.MediaPlayerContent(
                modifier,
                swipeController,
                index,
                resizeMode,
                sourceUrl,
                onSwipe,
                onTap,
                content,
                state,
                onClose,
                composer,
                changed);
        return C_2.a;
    }
}
