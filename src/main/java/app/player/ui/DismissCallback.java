/*
 * Single no-argument callback, onDismiss, returning nothing to the caller.
 */
package app.player.ui;

public interface DismissCallback {
    void onDismiss();
}
