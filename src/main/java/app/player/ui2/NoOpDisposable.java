package app.player.ui2;

public final class NoOpDisposable implements k0.H_2 {
    /**
     * There is nothing to release, so calling this any number of times has no effect.
     */
    @Override
    public final void dispose() {
    }
}
