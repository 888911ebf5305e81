/*
 * Zero-argument callback for UpdatePromptController whose action is chosen by caseIndex. Case 0
 * creates the Play app update manager for the owner's activity. Every other index calls
 * completeUpdate on the owner's manager, which installs a downloaded flexible update.
 */
package app.colormap;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import kotlin.Unit;

public final class ManagerFactory implements Function0 {
    public final int caseIndex;
    public final UpdatePromptController owner;

    public ManagerFactory(UpdatePromptController updatePromptController, int i) {
        this.caseIndex = i;
        this.owner = updatePromptController;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Context context = this.owner.activity;
                // Play's factory makes the update manager once and hands the same one out after that.
                return AppUpdateManagerFactory.create(context);
            // Case 1 and the default branch behave the same; UpdateResultHandler uses index 2 for
            // the snackbar action.
            case 1:
                this.owner.getBinding().completeUpdate();
                return Unit.INSTANCE;
            default:
                this.owner.getBinding().completeUpdate();
                return Unit.INSTANCE;
        }
    }
}
