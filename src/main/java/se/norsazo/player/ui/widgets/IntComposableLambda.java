/*
 * Forwards a Composer, incoming flags and one captured int to one of five composable bodies,
 * picked by classId, with every value past 3 going to the default.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function2;

import runtime.Composer;

// One class for several composable lambdas; classId picks the body that invoke runs.
public final class IntComposableLambda implements Function2 {
    public final int classId;
    public final int changed;

    /**
     * The first int is the captured changed value and the second is classId, so new
     * IntComposableLambda(5, 2) runs ErrorViewKt.invoke$lambda$10 with changed 5.
     */
    public IntComposableLambda(int i, int i2) {
        this.classId = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Composer composer = (Composer) obj;
        // This local shadows the field: each branch passes the captured this.changed first and the
        // incoming flags last.
        int changed = (Integer) obj2;
        switch (classId) {
            case 0:
                return CastPlayerControllerKt.invoke$lambda$1(this.changed, composer, changed);
            case 1:
                return ErrorViewKt.invoke$lambda$6(this.changed, composer, changed);
            case 2:
                return ErrorViewKt.invoke$lambda$10(this.changed, composer, changed);
            case 3:
                return ErrorViewKt.invoke$lambda$14(this.changed, composer, changed);
            default:
                return LiveIndicatorKt.invoke$lambda$13(this.changed, composer, changed);
        }
    }
}
