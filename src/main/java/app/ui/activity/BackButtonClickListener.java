/*
 * Click listener bound to a BackBtnWithTitleActivity that either navigates back or starts
 * BackBtnWithTitleActivity again. Variant 0 reads the route name stored under the intent's
 * fragment extra to decide how to go back. Any other variant starts the activity with
 * HISTORY_SETTINGS as its fragment extra. The clicked view is never read, so a null view is
 * accepted.
 */
package app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import app.navigation.ActivityNavigator;
import app.route.Route;
import app.navigation.Navigator;

import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity;

public final class BackButtonClickListener implements View.OnClickListener {

    // Selects which click action this listener performs.
    public final int variant;
    public final BackBtnWithTitleActivity activity;

    public BackButtonClickListener(BackBtnWithTitleActivity backBtnWithTitleActivity, int variant) {
        this.variant = variant;
        this.activity = backBtnWithTitleActivity;
    }

    @Override
    public final void onClick(View view) {
        BackBtnWithTitleActivity backBtnWithTitleActivity = this.activity;
        switch (this.variant) {
            case 0:
                BaseBundle extras = backBtnWithTitleActivity.getIntent().getExtras();
                String string;
                // With no extras, or no fragment key, the route defaults to SAVED; a name that is
                // not a Route constant makes Route.valueOf throw IllegalArgumentException.
                if (extras == null || (string = extras.getString("fragment")) == null) {
                    string = "SAVED";
                }
                // Only INITIAL_INTEGRITY sends the whole task to the background; every other route
                // goes through the back dispatcher.
                if (Route.valueOf(string) == Route.INITIAL_INTEGRITY) {
                    backBtnWithTitleActivity.moveTaskToBack(true);
                    return;
                } else {
                    backBtnWithTitleActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            default:
                // Throws ClassCastException if the deferred value is not an ActivityNavigator;
                // that navigator's context starts the new activity.
                Navigator navigator = (Navigator) backBtnWithTitleActivity.getDeferredValue();
                Route forcedState = Route.SAVED;
                ActivityNavigator activityNavigator = (ActivityNavigator) navigator;
                activityNavigator.getClass();
                Context context = activityNavigator.context;
                Intent intent = new Intent(context, BackBtnWithTitleActivity.class);
                intent.putExtra("fragment", "HISTORY_SETTINGS");
                context.startActivity(intent);
                return;
        }
    }
}
