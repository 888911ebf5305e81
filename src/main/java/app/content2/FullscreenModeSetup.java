/*
 * Coroutine block that puts the host ContentFragment's activity into an immersive layout that
 * keeps the screen on. It makes the app bar scrollable, calls d on it, zeroes its height, then
 * sets window flags and hides the status and navigation bars. create binds a fresh block to the
 * same fragment, and invoke builds one and runs invokeSuspend at once with unit, so the work ends
 * within that call. A missing activity, app bar, window or insets controller skips only the steps
 * that need it.
 */
package app.content2;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.google.android.material.appbar.AppBarLayout;

import app.dispatch.InsetsHelper;

public final class FullscreenModeSetup extends va.i_2 implements Ea.n_2 {
    public final ContentFragment host;

    public FullscreenModeSetup(ContentFragment fragment, ta.d_2 continuation) {
        super(2, continuation);
        this.host = fragment;
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        ContentFragment contentFragment = this.host;
        // A new instance per create keeps each run's state apart; the coroutine scope passed in is
        // not kept.
        FullscreenModeSetup fullscreenModeSetup = new FullscreenModeSetup(contentFragment, continuation);
        return fullscreenModeSetup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        dc.B_2 coroutineScope = (dc.B_2) obj;
        ta.d_2 continuation = (ta.d_2) obj2;
        FullscreenModeSetup fullscreenModeSetup = (FullscreenModeSetup) create(coroutineScope, continuation);
        coroutines.C_2 unit = coroutines.C_2.a;
        // invokeSuspend never suspends here, so its return value is ignored and unit is returned
        // directly.
        fullscreenModeSetup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineState = ua.a_2.COROUTINE_SUSPENDED;
        be.r_2.e(obj);
        ContentFragment contentFragment = this.host;
        Activity activity = contentFragment.g();
        // g() is read separately for the app bar and for the window; either may be null, and then
        // the steps that need it are skipped.
        AppBarLayout appBar = activity != null ? (AppBarLayout) activity.findViewById(2131361896) : null;
        contentFragment.setAppBarScrollable(true);
        if (appBar != null) {
            appBar.d(false, false, true);
        }
        if (appBar != null) {
            ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
            if (layoutParams != null) {
                // The bar's existing params object is changed in place, so with height 0 the bar
                // takes no space.
                layoutParams.height = 0;
            }
        }
        Activity activity2 = contentFragment.g();
        Window window = activity2 != null ? activity2.getWindow() : null;
        if (window != null) {
            // Keep the screen on
            window.addFlags(128);
            // WindowInsetsController exists only from API 30; older versions set window flags
            // instead.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController windowInsetsController = window.getInsetsController();
                if (windowInsetsController != null) {
                    InsetsHelper.configure(windowInsetsController);
                }
                WindowInsetsController windowInsetsController2 = window.getInsetsController();
                if (windowInsetsController2 != null) {
                    windowInsetsController2.hide(WindowInsets.Type.statusBars());
                }
                WindowInsetsController windowInsetsController3 = window.getInsetsController();
                if (windowInsetsController3 != null) {
                    windowInsetsController3.hide(WindowInsets.Type.navigationBars());
                }
            } else {
                window.addFlags(1028);
            }
        }
        return coroutines.C_2.a;
    }
}
