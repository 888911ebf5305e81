/*
 * A DisposableEffectResult whose dispose returns at once without doing anything.
 */
package app.player.ui2;

public final class NoOpDisposable implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
