/*
 * Hands out the result of one of three no-argument helpers; with no captured state, classId alone
 * decides the call.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function0;

// One class for several lambdas; classId picks the body that invoke runs.
public final class SingletonSupplier implements Function0 {
    public final int classId;

    public SingletonSupplier(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposableSingletons$ErrorViewKt$lambda$1213434300$1.invoke$lambda$1();
            case 1:
                return ComposableSingletons$ErrorViewKt$lambda$751090203$1.invoke$lambda$1();
            // Every classId other than 0 or 1, negatives included, ends up here.
            default:
                return LiveIndicatorKt.noOpOnLiveClick();
        }
    }
}
