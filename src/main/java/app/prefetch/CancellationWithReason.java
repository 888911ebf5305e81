/*
 * A CancellationException that carries an int code and an AnimationState reason, both public and
 * final, for the catching code to read.
 */
package app.prefetch;

import java.util.concurrent.CancellationException;

public final class CancellationWithReason extends CancellationException {
    public final int code;
    public final androidx.compose.animation.core.AnimationState reason;

    public CancellationWithReason(int code, androidx.compose.animation.core.AnimationState reason) {
        this.code = code;
        this.reason = reason;
    }
}
