package app.prefetch;

import java.util.concurrent.CancellationException;

public final class CancellationWithReason extends CancellationException {
    public final int code;
    public final v.m_2 reason;

    /**
     * Carries the code and reason; the inherited exception message stays null.
     */
    public CancellationWithReason(int code, v.m_2 reason) {
        this.code = code;
        this.reason = reason;
    }
}
