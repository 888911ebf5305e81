/*
 * A pointer input handler that returns Unit at once without using its scope or continuation;
 * instance is its shared object.
 */
package app.compose2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class EmptyPointerHandler
implements PointerInputEventHandler {
    public static final EmptyPointerHandler instance = new EmptyPointerHandler();

    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
