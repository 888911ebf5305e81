/*
 * Single-argument function bound to a MediaPlayer. By kind, it routes a Float or a Boolean,
 * unboxed to a primitive, to the speed setter or to one of two settings helpers.
 */
package se.norsazo.player.ui.screen;

import app.function.Function1;

import se.norsazo.player.common.MediaPlayer;

public final class PlaybackPlayerInvoker implements Function1 {
    public final MediaPlayer player;
    public final int kind;

    public PlaybackPlayerInvoker(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;

    }

    @Override
    public final Object invoke(Object p0) {
        // Kind 0 expects a Float argument and the other kinds a Boolean. A null argument throws
        // NullPointerException on unboxing.
        switch (kind) {
            case 0:
                return PlaybackSpeedListKt.setPlayerSpeed(player, ((Float) p0).floatValue());

            case 1:
                return PlayerControllerKt.applyPlayerSettings(player, ((Boolean) p0).booleanValue());

            default:
                return PlayerControllerKt.applyPlayerSettingsAlt(player, ((Boolean) p0).booleanValue());
        }
    }
}
