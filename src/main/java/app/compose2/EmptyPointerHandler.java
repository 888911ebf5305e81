package app.compose2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class EmptyPointerHandler
implements PointerInputEventHandler {
    /**
     * Shared stateless instance. invoke returns at once with the shared result object.
     */
    public static final EmptyPointerHandler instance = new EmptyPointerHandler();

    public final Object invoke(S0.y_2 scope, ta.d_2 continuation) {
        return coroutines.C_2.a;
    }
}
