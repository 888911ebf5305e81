/*
 * When the popup window is dismissed, clears the home fragment's popup reference so the fragment
 * stops holding the closed popup.
 */
package app.player.ui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final HomeFragment owner;

    @Override
    public final void onDismiss() {
        this.owner.setPopupRef(null);
    }

    public PopupDismissListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }
}
