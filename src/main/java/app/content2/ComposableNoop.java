/*
 * Composable lambda that draws nothing; its only work is skipping its group when Compose allows
 * it.
 */
package app.content2;

import kotlin.jvm.functions.Function2;

import coroutines.Unit;

import androidx.compose.runtime.Composer;

public final class ComposableNoop implements Function2 {
    public static final ComposableNoop INSTANCE = new ComposableNoop();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipping is considered only when the low two bits of the flags equal 2, as with 6 & 3 =
        // 2. A value of 5 gives 1, and then nothing happens.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipCurrentGroup();
            }
        }

        return Unit.INSTANCE;
    }
}
