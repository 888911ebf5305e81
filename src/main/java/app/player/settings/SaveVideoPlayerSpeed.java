/*
 * Coroutine body that stores the captured float speed under "VIDEO_PLAYER_SPEED" in the view
 * model's settings and returns Unit; it has no suspension point, so a single invokeSuspend pass
 * finishes it.
 */
package app.player.settings;

import app.settings.AppSettings;

public final class SaveVideoPlayerSpeed extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlaybackPreferencesViewModel viewModel;
    public final float speed;

    public SaveVideoPlayerSpeed(PlaybackPreferencesViewModel playbackpreferencesviewmodel, float f, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        viewModel = playbackpreferencesviewmodel;
        speed = f;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Every new run gets a fresh instance carrying the same view model and speed, bound to the
        // given continuation.
        return new SaveVideoPlayerSpeed(viewModel, speed, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SaveVideoPlayerSpeed)create((kotlinx.coroutines.CoroutineScope)obj, (kotlin.coroutines.Continuation)obj1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine is resumed with a failure, so nothing is written in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AppSettings)viewModel.getPreferenceManager()).openEditor().putFloat("VIDEO_PLAYER_SPEED", speed).apply();
        return kotlin.Unit.INSTANCE;
    }
}
