/*
 * One class backs two different composable calls, chosen by which constructor built it. Kind 0
 * embeds a player view through PlayerSurfacesKt.embedPlayerView. Kind 1 forwards to d2_2.b. The
 * three Object fields are shared slots whose real types depend on kind, and invoke casts them
 * back. In both branches invoke takes the composer from its first argument, ignores the second,
 * and sets the low bit of flags before I.
 */
package unnamed;

import F0.V_2;

import ui.layout.c2_2;
import ui.layout.d2_2;

import coroutines.C_2;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.utils.ResizeMode;

public final class VideoSurfaceContent implements Ea.n_2 {
    public final int kind;
    public final y0.p_2 modifier;
    /**
     * Shared slots: for kind 0 they hold the MediaPlayer, an Ea.k callback and the ResizeMode. For
     * kind 1 they hold a c2_2, an E.l and a V_2, in that order.
     */
    public final Object player;
    public final Object callback;
    public final Object extra;
    public final boolean enabled;
    public final int flags;

    public VideoSurfaceContent(y0.p_2 modifier, MediaPlayer player, Ea.k callback, ResizeMode resizeMode, boolean enabled, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.player = player;
        this.callback = callback;
        this.extra = resizeMode;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * This constructor takes enabled second and the surface third, a different order from the kind
     * 0 constructor, so the two are not interchangeable.
     */
    public VideoSurfaceContent(y0.p_2 modifier, boolean enabled, c2_2 surface, E.l callback, V_2 extra, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.player = surface;
        this.callback = callback;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0 -> {
                k0.m_2 composer = (k0.m_2) p1;
                int changed = k0.s_2.I(flags | 1);
                PlayerSurfacesKt.embedPlayerView(
                        modifier,
                        (MediaPlayer) player,
                        (Ea.k) callback,
                        (ResizeMode) extra,
                        enabled,
                        composer,
                        changed);
                return C_2.a;
            }
            // Anything other than kind 0 lands here. Only the second constructor sets kind to 1,
            // so this branch always sees the c2_2, E.l and V_2 slot types.
            default -> {
                k0.m_2 composer = (k0.m_2) p1;
                int changed = k0.s_2.I(flags | 1);
                d2_2.b(
                        modifier,
                        enabled,
                        (c2_2) player,
                        (E.l) callback,
                        (V_2) extra,
                        composer,
                        changed);
                return C_2.a;
            }
        }
    }
}
