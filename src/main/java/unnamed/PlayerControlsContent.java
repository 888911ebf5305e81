/*
 * Stores every argument of one PlayerSurfacesKt.PlayerContent call in final fields, so the same
 * call can be replayed later through invoke. Each invoke treats its first argument as the composer
 * and ignores the second. It derives two masks from the stored flags and forwards all other fields
 * unchanged, in constructor order. The instance stays immutable, so replaying it repeats the
 * original arguments exactly.
 */
package unnamed;

import coroutines.C_2;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.utils.ResizeMode;

public final class PlayerControlsContent implements Ea.n_2 {
    public final y0.p_2 modifier;
    public final MediaPlayer mediaPlayer;
    public final long seekPosition;
    public final ResizeMode resizeMode;
    public final long layoutKey;
    public final PlayerState playerState;
    public final Ea.k onAction;
    public final s0.c_2 visibleState;
    public final s0.c_2 overlayState;
    public final s0.c_2 trailingState;
    public final s0.c_2 extraState;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public PlayerControlsContent(y0.p_2 modifier, MediaPlayer mediaPlayer, long seekPosition, ResizeMode resizeMode, long layoutKey, PlayerState playerState, Ea.k onAction, s0.c_2 visibleState, s0.c_2 overlayState, s0.c_2 trailingState, s0.c_2 extraState, int flagsA, int flagsB, int flagsC) {
        this.modifier = modifier;
        this.mediaPlayer = mediaPlayer;
        this.seekPosition = seekPosition;
        this.resizeMode = resizeMode;
        this.layoutKey = layoutKey;
        this.playerState = playerState;
        this.onAction = onAction;
        this.visibleState = visibleState;
        this.overlayState = overlayState;
        this.trailingState = trailingState;
        this.extraState = extraState;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        k0.m_2 composer = (k0.m_2) p1;
        // Setting the low bit on flagsA alone matters. For example, flagsA = 6 becomes 7 before I,
        // while flagsB = 6 stays 6. Moving the "| 1" to another word would change what
        // PlayerContent receives.
        int changed0 = k0.s_2.I(flagsA | 1);
        int changed1 = k0.s_2.I(flagsB);
        // The argument order must match PlayerContent's parameters. seekPosition and layoutKey are
        // both longs, so swapping them would still compile but would pass the wrong values.
        PlayerSurfacesKt.PlayerContent(
                modifier,
                mediaPlayer,
                seekPosition,
                resizeMode,
                layoutKey,
                playerState,
                onAction,
                visibleState,
                overlayState,
                trailingState,
                extraState,
                composer,
                changed0,
                changed1,
                flagsC);
        return C_2.a;
    }
}
