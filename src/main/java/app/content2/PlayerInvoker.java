/*
 * Composable lambda that calls AnimationComposables.ActionButton with its captured block, vector,
 * label, duration and modifier on every invocation. There is no skip check.
 */
package app.content2;

import app.function.Function0;
import app.function.Function2;

import app.support.AnimationComposables;

import coroutines.Unit;

import runtime.Composer;
import runtime.ComposeUpdater;

import graphics.ImageVector;

import modifiers.Modifier2;

public final class PlayerInvoker implements Function2 {
    public final Function0 block;
    public final long duration;
    public final String label;
    public final ImageVector modifier;
    public final Modifier2 shape;

    public PlayerInvoker(Function0 function0, ImageVector imageVector, String str, long j, Modifier2 modifier2, int i) {
        this.modifier = imageVector;
        this.label = str;
        this.duration = j;
        this.shape = modifier2;
        this.block = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags given to ActionButton are derived from a fixed constant, not from the caller's
        // flags.
        int updateChangedFlags2 = ComposeUpdater.updateChangedFlags(24961);
        AnimationComposables.ActionButton(this.block, this.modifier, this.label, this.duration, this.shape, composer, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
