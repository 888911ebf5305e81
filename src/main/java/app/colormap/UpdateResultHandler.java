package app.colormap;

import app.player.ui.HomeFragment;

import callbacks.UpdateFlowCallback;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import app.function.Function1;

import app.imaging.DispatchingTask;

import app.settings.AppSettings;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import coroutines.Unit;

import receivers.TaskResultReceiver;

import taskutils.TaskResults;

import tasks.UpdateTask;
import tasks.UpdateTaskSource;

import updateerrors.UpdateFlowException;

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
        UpdateInfo updateInfo = (UpdateInfo) obj;
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        // Case 0 handles the result of an update check; every other index handles an install state
        // change.
        switch (i2) {
            case 0:
                if (updateInfo.updateAvailability == 2) {
                    Integer num = updateInfo.stalenessDays;
                    // A missing staleness counts as -1, so the prompt needs a known staleness of
                    // at least 14 days.
                    if ((num != null ? num.intValue() : -1) >= 14) {
                        // A stored -1 means no version was declined; any other value suppresses
                        // the prompt only for that exact available version code.
                        int cancelledVersion = ((AppSettings) this.owner.preferenceManager).getPreferences().getInt("USER_CANCELLED_UPDATE_PROMPT_FOR_VERSION", -1);
                        Integer num2 = null;
                        if (cancelledVersion != -1) {
                            num2 = Integer.valueOf(cancelledVersion);
                        }
                        if (num2 == null || updateInfo.availableVersionCode != num2.intValue()) {
                            UpdateManager binding = this.owner.getBinding();
                            // Validates that both update options are set.
                            byte setOptions = (byte) ((byte) 1 | 2);
                            if (setOptions != 3) {
                                StringBuilder sb = new StringBuilder();
                                if ((setOptions & 1) == 0) {
                                    sb.append(" appUpdateType");
                                }
                                if ((setOptions & 2) == 0) {
                                    sb.append(" allowAssetPackDeletion");
                                }
                                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                            }
                            binding.getClass();
                            Activity activity = this.owner.activity;
                            UpdateTask updateTask;
                            // A flow starts at most once per UpdateInfo: a repeat attempt fails
                            // with -4, and a missing intent fails with -6.
                            if (updateInfo.flowStarted) {
                                updateTask = TaskResults.forFailure(new UpdateFlowException(-4));
                            } else if (updateInfo.updateIntent != null) {
                                // Marked before launching, so any later call on this same info
                                // takes the failure branch.
                                updateInfo.flowStarted = true;
                                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                                PendingIntent pendingIntent = updateInfo.updateIntent;
                                intent.putExtra("confirmation_intent", pendingIntent);
                                UpdateTaskSource taskSource = new UpdateTaskSource();
                                // The task handed back below belongs to this taskSource, which the
                                // receiver is built around.
                                intent.putExtra("result_receiver", new TaskResultReceiver(binding.handler, taskSource));
                                activity.startActivity(intent);
                                updateTask = taskSource.task;
                            } else {
                                updateTask = TaskResults.forFailure(new UpdateFlowException(-6));
                            }
                            // Success and both failure paths reach the same completion listener.
                            updateTask.addCompletionListener(new UpdateFlowCallback(10, this.owner, updateInfo));
                        }
                    }
                }
                return unit;
            default:
                // Only install status 11 offers the snackbar, whose action is ManagerFactory case
                // 2, which completes the update.
                if (updateInfo.installStatus == 11) {
                    z = true;
                }
                if (z) {
                    ManagerFactory managerFactory2 = new ManagerFactory(this.owner, 2);
                    DispatchingTask dispatchingTask = this.owner.activityProvider;
                    // With no provider or no fragment the snackbar is skipped without error.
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
