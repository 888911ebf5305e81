/*
 * Runnable acting on a ListPopupWindow's dropdown list through its package-private fields. Mode 0
 * hides the list selection and requests a new layout, and any other mode shows the popup again
 * when the list holds more items than it has child views.
 */
package app.runner;

import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.appcompat.widget.ListPopupWindow;
import java.lang.reflect.Method;

public final class DropdownUpdateTask implements Runnable {
    public final int mode;
    public final ListPopupWindow owner;

    public DropdownUpdateTask(ListPopupWindow popup, int i) {
        this.mode = i;
        this.owner = popup;
    }

    @Override
    public final void run() {
        ListView list;
        switch (mode) {
            case 0:
                list = (ListView) declared(owner, "mDropDownList");
                // Nothing is done before the popup has created its list.
                if (list != null) {
                    setListSelectionHidden(list);
                    list.requestLayout();
                    return;
                }
                return;
            default:
                ListPopupWindow popup = owner;
                list = (ListView) declared(popup, "mDropDownList");
                // The popup is shown again only while the list is attached, has items beyond its
                // child views and has at most mListItemExpandMaximum children. For example, 20
                // items, 8 children and a maximum of 10 pass, but 8 children with a maximum of 5
                // do not.
                if (list != null && list.isAttachedToWindow() && list.getCount() > list.getChildCount() && list.getChildCount() <= (Integer) declared(popup, "mListItemExpandMaximum")) {
                    ((PopupWindow) declared(popup, "mPopup")).setInputMethodMode(2);
                    popup.show();
                    return;
                }
                return;
        }
    }

    /** ListPopupWindow's package-private field {@code name}. */
    private static Object declared(ListPopupWindow owner, String name) {
        return CompatWidgetHelper.declared(ListPopupWindow.class, owner, name);
    }

    /** DropDownListView's package-private setListSelectionHidden; the class itself is package-private too. */
    private static void setListSelectionHidden(ListView list) {
        try {
            // The class is looked up by name because it is package-private; list must be a
            // DropDownListView, and the selection is always set hidden.
            Method method = Class.forName("androidx.appcompat.widget.DropDownListView")
                    .getDeclaredMethod("setListSelectionHidden", boolean.class);
            method.setAccessible(true);
            method.invoke(list, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
