/*
 * Holds two shared ComposableLambda instances and the one-axis placement rule that
 * PopupPositionProvider applies to keep popups within the window.
 */
package app.ui;

import composition.ComposableLambda;

public abstract class ContentSlots {
    public static final ComposableLambda defaultContent = new ComposableLambda(new ComposeContentWrapper(), -1571120048, false);
    public static final ComposableLambda emptyContent = new ComposableLambda(new RetryAndLayoutLambda(0), -1455401925, false);

    // Places a popup of popupSize along one window axis near position, flipping or pinning it when it does not fit.
    public static final int coerceOffset(int position, int popupSize, int windowSize, boolean preferAfter) {
        // A popup at least as large as the window goes to 0 when preferAfter is set, and otherwise
        // to windowSize - popupSize, which is zero or negative.
        if (popupSize >= windowSize) {
            if (preferAfter) {
                return 0;
            }
            return windowSize - popupSize;
        }
        // First choice: after the position when position + popupSize < windowSize (preferAfter),
        // or ending at the position when popupSize <= position.
        if (!preferAfter ? popupSize <= position : windowSize - popupSize > position) {
            if (!preferAfter) {
                return position - popupSize;
            }
        } else {
            // If the other side lacks room too, the popup is pinned to the far edge, otherwise it
            // flips to that side; for example, position 100, popup 50, window 120 with preferAfter
            // returns 50.
            if (preferAfter ? popupSize > position : windowSize - popupSize <= position) {
                if (!preferAfter) {
                    return 0;
                }
                return windowSize - popupSize;
            }
            if (preferAfter) {
                return position - popupSize;
            }
        }
        return position;
    }
}
