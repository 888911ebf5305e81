/*
 * Handles an AppUpdateInfo according to caseIndex. Case 0 decides whether to prompt: it needs an
 * available update at least 14 days stale whose version the user has not already turned down, and
 * then starts a flexible update flow on the owner's activity. Any other index checks whether a
 * flexible update has finished downloading. If it has, it asks the home fragment to show a
 * snackbar whose action installs the update.
 */
package app.colormap;

import app.player.ui.HomeFragment;

import callbacks.UpdateFlowCallback;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import app.settings.AppSettings;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Unit;

import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.google.android.play.core.install.model.AppUpdateType;

import com.google.android.gms.tasks.Task;

public final class UpdateResultHandler implements Function1 {
    public final int caseIndex;
    public final UpdatePromptController owner;

    public UpdateResultHandler(UpdatePromptController updatePromptController, int i) {
        this.caseIndex = i;
        this.owner = updatePromptController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.caseIndex;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        switch (i2) {
            case 0:
                // 2 is UpdateAvailability.UPDATE_AVAILABLE.
                if (updateInfo.updateAvailability() == 2) {
                    Integer num = updateInfo.clientVersionStalenessDays();
                    // Unknown staleness becomes −1 and fails the check, as does 13 days; 14 days
                    // or more passes.
                    if ((num != null ? num.intValue() : -1) >= 14) {
                        int cancelledVersion = ((AppSettings) this.owner.preferenceManager).getPreferences().getInt("USER_CANCELLED_UPDATE_PROMPT_FOR_VERSION", -1);
                        Integer num2 = null;
                        // −1 is the stored default for no cancelled version, so it maps to null
                        // and never blocks the prompt. With 120 stored, an available version 121
                        // still prompts but 120 does not.
                        if (cancelledVersion != -1) {
                            num2 = Integer.valueOf(cancelledVersion);
                        }
                        if (num2 == null || updateInfo.availableVersionCode() != num2.intValue()) {
                            AppUpdateManager binding = this.owner.getBinding();
                            // A flexible update: it downloads while the app is used, then the snackbar offers the install.
                            AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).setAllowAssetPackDeletion(false).build();
                            // Throws NullPointerException if getBinding returned null, before any
                            // flow starts.
                            binding.getClass();
                            Activity activity = this.owner.activity;
                            // Play's flow starts at most once per AppUpdateInfo, and fails without an update to offer.
                            Task<Integer> updateTask = binding.startUpdateFlow(updateInfo, activity, options);
                            updateTask.addOnCompleteListener(new UpdateFlowCallback(10, this.owner, updateInfo));
                        }
                    }
                }
                return unit;
            default:
                // 11 is InstallStatus.DOWNLOADED.
                if (updateInfo.installStatus() == 11) {
                    z = true;
                }
                if (z) {
                    // Index 2 makes the snackbar action call completeUpdate.
                    ManagerFactory managerFactory2 = new ManagerFactory(this.owner, 2);
                    Function0 dispatchingTask = this.owner.getUpdateListener();
                    // With no listener or no provider, no snackbar is shown; the provider must be
                    // a HomeFragment or the cast fails.
                    if (dispatchingTask != null) {
                        UpdateFragmentProvider provider = (UpdateFragmentProvider) dispatchingTask.invoke();
                        if (provider != null) {
                            ((HomeFragment) provider).showUpdateSnackbar(managerFactory2);
                        }
                    }
                }
                return unit;
        }
    }
}
