package app.player.settings;

import app.settings.AppSettings;
import app.settings.PreferenceManager;
import app.support.PlayerUiUtils;
import se.norsazo.player.common.model.state.TextPreference;

/**
 * Coroutine block that stores the chosen subtitle preference. create() copies the captured view
 * model and preference, so a rerun writes the same value again.
 */
public final class SaveSubtitlePreference extends va.i_2 implements Ea.n_2 {
    public final PlaybackPreferencesViewModel viewModel;
    public final TextPreference preference;

    public SaveSubtitlePreference(PlaybackPreferencesViewModel playbackpreferencesviewmodel, TextPreference textpreference, ta.d_2 continuation) {
        viewModel = playbackpreferencesviewmodel;
        preference = textpreference;
        super(2, continuation);
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        return new SaveSubtitlePreference(viewModel, preference, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SaveSubtitlePreference)create((dc.B_2)obj, (ta.d_2)obj1)).invokeSuspend(coroutines.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = ua.a_2.COROUTINE_SUSPENDED;
        be.r_2.e(obj);
        PreferenceManager preferencemanager = viewModel.preferenceManager;
        ((AppSettings)preferencemanager).openEditor().putString("SUBTITLE_TRACK", PlayerUiUtils.textPreferenceKey(preference)).apply();
        // Nothing in this block suspends, so it finishes in one step.
        return coroutines.C_2.a;
    }
}
