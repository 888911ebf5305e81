/*
 * Pairs a captured receiver with the call's one argument and forwards both to one of three
 * helpers: a Spanned with a TextView, a SizeState with a LayoutCoords, or an OffsetState with a
 * Density.
 */
package se.norsazo.player.ui.widgets;

import layout.LayoutCoords;

import android.text.Spanned;
import android.widget.TextView;

import app.function.Function1;

import runtime.OffsetState;
import runtime.SizeState;

import unit.Density;

// One class for several lambdas; classId picks the body that invoke runs.
public final class ViewBindingFunction implements Function1 {
    public final int classId;
    public final Object receiver;

    public ViewBindingFunction(int i, Object obj) {
        this.classId = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ErrorViewKt.setSpannedText((Spanned) this.receiver, (TextView) obj);
            case 1:
                return LiveIndicatorKt.updateSize((SizeState) this.receiver, (LayoutCoords) obj);
            // Any classId besides 0 and 1 expects a Density argument.
            default:
                return ThumbnailKt.indicatorOffset((OffsetState) this.receiver, (Density) obj);
        }
    }
}
