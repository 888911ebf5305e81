/*
 * Coroutine body that saves the chosen subtitle preference. It converts the TextPreference with
 * PreferenceKeys.preferenceKey and stores the resulting string under "SUBTITLE_TRACK" through the
 * view model's settings editor. It has no suspension point, so one invokeSuspend pass does all the
 * work and returns Unit.
 */
package app.player.settings;

import app.settings.AppSettings;

import app.support.PreferenceKeys;
import se.norsazo.player.common.model.state.TextPreference;

public final class SaveSubtitlePreference extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlaybackPreferencesViewModel viewModel;
    public final TextPreference preference;

    public SaveSubtitlePreference(PlaybackPreferencesViewModel playbackpreferencesviewmodel, TextPreference textpreference, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        viewModel = playbackpreferencesviewmodel;
        preference = textpreference;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create copies the captured view model and preference into a new instance bound to the
        // given continuation, and invoke runs that copy rather than this one.
        return new SaveSubtitlePreference(viewModel, preference, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SaveSubtitlePreference)create((kotlinx.coroutines.CoroutineScope)obj, (kotlin.coroutines.Continuation)obj1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine is resumed with a failure, so nothing is written in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        AppSettings preferencemanager = viewModel.getPreferenceManager();
        ((AppSettings)preferencemanager).openEditor().putString("SUBTITLE_TRACK", PreferenceKeys.preferenceKey(preference)).apply();
        return kotlin.Unit.INSTANCE;
    }
}
