package app.runner;

import app.runner.F0_2;
import app.runner.s0_2;

/**
 * Mode 0 hides the list selection and relayouts. Any other mode redoes popup setup under the
 * conditions below. A null list does nothing in either mode.
 */
public final class DropdownUpdateTask implements Runnable {
    public final int mode;
    public final F0_2 owner;

    public DropdownUpdateTask(F0_2 popup, int i) {
        this.mode = i;
        this.owner = popup;
    }

    @Override
    public final void run() {
        s0_2 list;
        switch (mode) {
            case 0:
                list = owner.t;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    return;
                }
                return;
            default:
                F0_2 popup = owner;
                list = popup.t;
                // Acts only when the attached list holds more items than it shows and its child
                // count is at most D.
                if (list != null && list.isAttachedToWindow() && popup.t.getCount() > popup.t.getChildCount() && popup.t.getChildCount() <= popup.D) {
                    popup.Q.setInputMethodMode(2);
                    popup.c();
                    return;
                }
                return;
        }
    }
}
