/*
 * Turns the release of a touch into a click that reports the held url.
 */
package app.imaging;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.functions.Function1;

public final class TouchClickListener implements View.OnTouchListener {
    public final Function1 onClick;
    public final String url;

    public TouchClickListener(Function1 onClick, String url2) {
        this.onClick = onClick;
        this.url = url2;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP. The url goes to onClick, performClick runs the view's
        // own click handling, and true consumes the event. Any other action returns false and
        // passes on.
        if (motionEvent.getAction() == 1) {
            onClick.invoke((Object) url);
            view.performClick();
            return true;
        } else {
            return false;
        }
    }
}
