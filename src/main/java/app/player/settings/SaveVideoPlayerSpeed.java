package app.player.settings;

import app.settings.AppSettings;

/**
 * Coroutine block that stores the playback speed. The captured speed is copied into each new
 * instance by create().
 */
public final class SaveVideoPlayerSpeed extends va.i_2 implements Ea.n_2 {
    public final PlaybackPreferencesViewModel viewModel;
    public final float speed;

    public SaveVideoPlayerSpeed(PlaybackPreferencesViewModel playbackpreferencesviewmodel, float f, ta.d_2 continuation) {
        viewModel = playbackpreferencesviewmodel;
        speed = f;
        super(2, continuation);
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        return new SaveVideoPlayerSpeed(viewModel, speed, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SaveVideoPlayerSpeed)create((dc.B_2)obj, (ta.d_2)obj1)).invokeSuspend(coroutines.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = ua.a_2.COROUTINE_SUSPENDED;
        be.r_2.e(obj);
        ((AppSettings)viewModel.preferenceManager).openEditor().putFloat("VIDEO_PLAYER_SPEED", speed).apply();
        return coroutines.C_2.a;
    }
}
