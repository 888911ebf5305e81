/*
 * Pairs a boolean isEnabled query with a no-argument toggle command.
 */
package app.player.ui;

public interface Toggleable {
    boolean isEnabled();

    void toggle();
}
