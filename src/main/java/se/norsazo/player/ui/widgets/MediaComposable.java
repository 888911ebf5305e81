/*
 * Carries the inputs for one of two composable bodies; invoke forwards them with the Composer and
 * incoming flags. Which constructor ran sets classId, so the shared fields are always cast back to
 * the types that constructor stored.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function0;
import app.function.Function2;
import app.function.Function3;

import coroutines.ComposableSlot;

import runtime.Composer;

// One class for several composable lambdas; classId picks the body that invoke runs.
public final class MediaComposable implements Function2 {
    public final int classId;
    /**
     * Holds a Function3 when classId is 1 and a Function0 when it is 0.
     */
    public final ComposableSlot slot;
    /**
     * Holds a Function2 when classId is 1 and a String when it is 0.
     */
    public final Object content;
    public final long tag;
    public final int flags;
    public final int changedFlags;
    public final float weight;

    /**
     * Fixes classId to 1, the ThumbnailKt branch.
     */
    public MediaComposable(float f, long j, Function2 function2, Function3 function3, int i, int i2) {
        this.classId = 1;
        this.weight = f;
        this.tag = j;
        this.content = function2;
        this.slot = function3;
        this.flags = i;
        this.changedFlags = i2;
    }

    /**
     * Fixes classId to 0, the LiveIndicatorKt branch; tag and content swap positions relative to
     * the other constructor.
     */
    public MediaComposable(float f, String str, long j, Function0 function0, int i, int i2) {
        this.classId = 0;
        this.weight = f;
        this.content = str;
        this.tag = j;
        this.slot = function0;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = (Integer) obj2;
        switch (this.classId) {
            case 0:
                return LiveIndicatorKt.invoke$lambda$7(this.weight, (String) this.content, this.tag, (Function0) this.slot, this.flags, this.changedFlags, $composer, $changed);
            default:
                return ThumbnailKt.PositionIndicator$lambda$3(this.weight, this.tag, (Function2) this.content, (Function3) this.slot, this.flags, this.changedFlags, $composer, $changed);
        }
    }

}
