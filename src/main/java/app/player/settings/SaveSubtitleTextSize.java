package app.player.settings;

import app.settings.AppSettings;

/**
 * Coroutine block that stores the subtitle text size. The captured size is copied into each new
 * instance by create().
 */
public final class SaveSubtitleTextSize extends va.i_2 implements Ea.n_2 {
    public final PlaybackPreferencesViewModel viewModel;
    public final int size;

    public SaveSubtitleTextSize(PlaybackPreferencesViewModel playbackpreferencesviewmodel, int i, ta.d_2 continuation) {
        viewModel = playbackpreferencesviewmodel;
        size = i;
        super(2, continuation);
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        return new SaveSubtitleTextSize(viewModel, size, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SaveSubtitleTextSize)create((dc.B_2)obj, (ta.d_2)obj1)).invokeSuspend(coroutines.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = ua.a_2.COROUTINE_SUSPENDED;
        be.r_2.e(obj);
        ((AppSettings)viewModel.preferenceManager).openEditor().putInt("SUBTITLE_TEXT_SIZE", size).apply();
        return coroutines.C_2.a;
    }
}
