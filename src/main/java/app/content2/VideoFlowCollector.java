package app.content2;

import flow.FlowCollector;

import coroutines.Unit;

import continuations.Continuation;

import se.norsazo.player.common.model.analytics.Event;
import se.norsazo.player.common.model.state.AudioPreference;
import se.norsazo.player.common.model.state.PlayerState;
import se.norsazo.player.common.model.state.TextPreference;
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity;

/**
 * One collector class serves five flows, chosen by kind.
 */
public final class VideoFlowCollector implements FlowCollector {
    public final VideoActivity activity;
    public final int kind;

    public VideoFlowCollector(VideoActivity videoActivity, int kind) {
        this.kind = kind;
        this.activity = videoActivity;
    }

    /**
     * Each branch finishes inline without suspending and returns Unit.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        VideoActivity videoActivity = this.activity;
        switch (kind) {
            case 0:
                // Only PlaybackEnded closes the activity. All other events are ignored.
                if (((Event) obj) instanceof Event.PlaybackEnded) {
                    videoActivity.finish();
                }
                return unit;
            case 1:
                AudioPreference audioPreference = (AudioPreference) obj;
                Extra companion = VideoActivity.Companion;
                videoActivity.getSecondaryViewModel().setAudioPreference(audioPreference);
                return unit;
            case 2:
                TextPreference textPreference = (TextPreference) obj;
                Extra companion2 = VideoActivity.Companion;
                videoActivity.getSecondaryViewModel().setTextPreference(textPreference);
                return unit;
            case 3:
                PlayerState playerState = (PlayerState) obj;
                // The aspect ratio is updated only when both width and height are positive.
                if (playerState.getVideoDimension().getWidth() > 0 && playerState.getVideoDimension().getHeight() > 0) {
                    Extra companion3 = VideoActivity.Companion;
                    videoActivity.getVideoControllerViewModel().updateAspectRatio(
                        playerState.getVideoDimension().getWidth(),
                        playerState.getVideoDimension().getHeight());
                }
                return unit;
            // Any kind above 3 treats the value as a volume number.
            default:
                float volume = ((Number) obj).floatValue();
                Extra companion4 = VideoActivity.Companion;
                videoActivity.getSecondaryViewModel().setVolume(volume);
                return unit;
        }
    }
}
