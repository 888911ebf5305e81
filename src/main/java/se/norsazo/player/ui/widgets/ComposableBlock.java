/*
 * Runs one of three composable bodies with a Composer and an incoming changed-flags value,
 * forwarding two captured objects and a captured changed value set at construction.
 */
package se.norsazo.player.ui.widgets;

import units.UnitConverter;

import app.ui3.ConsentScreens;

import java.util.List;

import app.function.Function1;
import app.function.Function2;

import coroutines.Unit;

import runtime.Composer;
import runtime.RecomposeScopeImplKt;

import slots.ContentSlot;

// One class for several composable lambdas; classId picks the body that invoke runs.
public final class ComposableBlock implements Function2 {
    public final int classId;
    public final Object receiver;
    public final Object argument;
    public final int changed;

    /**
     * Argument order differs from field order: the captured changed value comes third and classId
     * last.
     */
    public ComposableBlock(Object obj, Object obj2, int i, int i2) {
        this.classId = i2;
        this.receiver = obj;
        this.argument = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        Integer changedFlags = (Integer) obj2;
        switch (this.classId) {
            case 0:
                // Only this branch passes the incoming flags through; the others discard them.
                return AccessibilityDialogKt.invoke$selector((List) this.receiver, (Function1) this.argument, this.changed, $composer, changedFlags.intValue());
            case 1:
                {
                    // The unboxed value is discarded; the call only throws NullPointerException if
                    // the flags object is null.
                    changedFlags.intValue();
                    // Sets the lowest bit of the captured value before use, so 6 becomes 7 and 7
                    // stays 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ((ContentSlot) this.receiver).content(this.argument, $composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changedFlags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ConsentScreens.show((UnitConverter) this.receiver, (Function1) this.argument, $composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
