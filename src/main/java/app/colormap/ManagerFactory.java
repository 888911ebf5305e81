package app.colormap;

import android.content.Context;

import app.function.Function0;

import appupdate.UpdateComponent;
import appupdate.UpdateComponentHolder;
import appupdate.UpdateManager;
import appupdate.UpdateModule;

import coroutines.Unit;

public final class ManagerFactory implements Function0 {
    public final int caseIndex;
    public final UpdatePromptController owner;

    public ManagerFactory(UpdatePromptController updatePromptController, int i) {
        this.caseIndex = i;
        this.owner = updatePromptController;
    }

    @Override
    public final Object invoke() {
        // Case 0 creates or reuses the shared update manager; case 1 and every other index
        // complete the update.
        switch (this.caseIndex) {
            case 0:
                Context context = this.owner.activity;
                UpdateComponent component;
                // Locking on the holder class means the component is created at most once across
                // threads, and every later call reuses it.
                synchronized (UpdateComponentHolder.class) {
                    if (UpdateComponentHolder.component == null) {
                        // Prefer the application context so the shared component is not tied to
                        // this activity; keep the given context when it is null.
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext != null) {
                            context = applicationContext;
                        }
                        UpdateModule module = new UpdateModule(context, 0);
                        UpdateComponentHolder.component = new UpdateComponent(module);
                    }
                    component = UpdateComponentHolder.component;
                }
                return (UpdateManager) component.managerProvider.get();
            case 1:
                this.owner.getBinding().completeUpdate();
                return Unit.INSTANCE;
            default:
                this.owner.getBinding().completeUpdate();
                return Unit.INSTANCE;
        }
    }
}
