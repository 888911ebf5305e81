package app.player.settings;

import app.settings.AppSettings;
import app.settings.PreferenceManager;
import app.support.PlayerUiUtils;
import se.norsazo.player.common.model.state.AudioPreference;

/**
 * Coroutine block that stores the chosen audio preference. create() copies the captured view model
 * and preference into each new instance, so every run writes the same value.
 */
public final class SaveAudioPreference extends va.i_2 implements Ea.n_2 {
    public final PlaybackPreferencesViewModel viewModel;
    public final AudioPreference preference;

    public SaveAudioPreference(PlaybackPreferencesViewModel playbackpreferencesviewmodel, AudioPreference audiopreference, ta.d_2 continuation) {
        viewModel = playbackpreferencesviewmodel;
        preference = audiopreference;
        super(2, continuation);
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        return new SaveAudioPreference(viewModel, preference, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SaveAudioPreference)create((dc.B_2)obj, (ta.d_2)obj1)).invokeSuspend(coroutines.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = ua.a_2.COROUTINE_SUSPENDED;
        be.r_2.e(obj);
        PreferenceManager preferencemanager = viewModel.preferenceManager;
        ((AppSettings)preferencemanager).openEditor().putString("AUDIO_TRACK", PlayerUiUtils.audioPreferenceKey(preference)).apply();
        // Nothing in this block suspends, so it finishes in one step.
        return coroutines.C_2.a;
    }
}
