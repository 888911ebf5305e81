/*
 * Returns one of the VideoActivity's view-model objects when invoked, chosen by caseIndex: 0 gives
 * its default ViewModel provider factory, 1 and 3 its ViewModelStore, and 2 or any other value its
 * default creation extras.
 */
package app.content2;

import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity;

public final class ActivityViewModelSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final VideoActivity activity;

    public ActivityViewModelSupplier(VideoActivity videoActivity, int i) {
        this.caseIndex = i;
        this.activity = videoActivity;
    }

    @Override
    public final Object invoke() {
        // Each call reads from the activity again; nothing is cached here.
        switch (caseIndex) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            case 2:
                return activity.getDefaultViewModelCreationExtras();
            case 3:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
