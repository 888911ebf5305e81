/*
 * Coroutine body that stores the captured int size under "SUBTITLE_TEXT_SIZE" in the view model's
 * settings and returns Unit; it has no suspension point, so a single invokeSuspend pass finishes
 * it.
 */
package app.player.settings;

import app.settings.AppSettings;

public final class SaveSubtitleTextSize extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlaybackPreferencesViewModel viewModel;
    public final int size;

    public SaveSubtitleTextSize(PlaybackPreferencesViewModel playbackpreferencesviewmodel, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        viewModel = playbackpreferencesviewmodel;
        size = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Every new run gets a fresh instance carrying the same view model and size, bound to the
        // given continuation.
        return new SaveSubtitleTextSize(viewModel, size, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((SaveSubtitleTextSize)create((kotlinx.coroutines.CoroutineScope)obj, (kotlin.coroutines.Continuation)obj1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine is resumed with a failure, so nothing is written in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AppSettings)viewModel.getPreferenceManager()).openEditor().putInt("SUBTITLE_TEXT_SIZE", size).apply();
        return kotlin.Unit.INSTANCE;
    }
}
