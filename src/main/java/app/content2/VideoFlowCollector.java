/*
 * Flow collector shared by several flows of a video activity, where kind decides how each emitted
 * value is applied. It ends the activity when playback ends, stores audio or text preferences or
 * playback speed in the secondary view model, or updates the aspect ratio from player state. Every
 * branch returns Unit immediately without suspending.
 */
package app.content2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import se.norsazo.player.common.model.analytics.Event;
import se.norsazo.player.common.model.state.AudioPreference;
import se.norsazo.player.common.model.state.PlayerState;
import se.norsazo.player.common.model.state.TextPreference;
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity;

public final class VideoFlowCollector implements FlowCollector {
    public final VideoActivity activity;
    public final int kind;

    public VideoFlowCollector(VideoActivity videoActivity, int kind) {
        this.kind = kind;
        this.activity = videoActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        VideoActivity videoActivity = this.activity;
        // Each case casts the value directly, so the emitted type must match the kind or a
        // ClassCastException follows.
        switch (kind) {
            case 0:
                // Any other event type is ignored.
                if (((Event) obj) instanceof Event.PlaybackEnded) {
                    videoActivity.finish();
                }
                return unit;
            case 1:
                AudioPreference audioPreference = (AudioPreference) obj;
                videoActivity.getSecondaryViewModel().setAudioPreference(audioPreference);
                return unit;
            case 2:
                TextPreference textPreference = (TextPreference) obj;
                videoActivity.getSecondaryViewModel().setTextPreference(textPreference);
                return unit;
            case 3:
                PlayerState playerState = (PlayerState) obj;
                // Both sides must be positive, so a 1920 by 0 dimension is skipped and no ratio
                // with a zero side is passed on.
                if (playerState.getVideoDimension().getWidth() > 0 && playerState.getVideoDimension().getHeight() > 0) {
                    videoActivity.getVideoControllerViewModel().updateAspectRatio(
                        playerState.getVideoDimension().getWidth(),
                        playerState.getVideoDimension().getHeight());
                }
                return unit;
            // Any kind above 3 takes the value as the player's playback speed (SettingsCollector).
            default:
                // Any Number is accepted here; for example, an Integer 2 becomes a speed of 2.0f.
                float speed = ((Number) obj).floatValue();
                videoActivity.getSecondaryViewModel().setPlaybackSpeed(speed);
                return unit;
        }
    }
}
