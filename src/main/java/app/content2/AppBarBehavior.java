/*
 * Subclass of f_2 that only adds an expanded flag fixed at construction.
 */
package app.content2;

import com.google.android.material.appbar.f_2;

public final class AppBarBehavior extends f_2 {
    public final boolean expanded;

    public AppBarBehavior(boolean z) {
        this.expanded = z;
    }
}
