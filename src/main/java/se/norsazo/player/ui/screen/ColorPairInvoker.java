/*
 * Four-argument function that forwards a captured VideoControllerViewModel, two Offset values and
 * two Float values to zoomOnGesture, then returns its result.
 */
package se.norsazo.player.ui.screen;

import app.function.Function4;

import geometry.Offset;

import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;

public final class ColorPairInvoker implements Function4 {
    public final VideoControllerViewModel model;

    public ColorPairInvoker(VideoControllerViewModel model) {
        this.model = model;

    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        // Argument order is kept: p0 and p1 are the offsets, and p2 and p3 are unboxed floats, so
        // a null float throws.
        return PlayerControllerKt$PlayerControllerContent$3$1$1.zoomOnGesture(model, (Offset) p0, (Offset) p1, ((Float) p2).floatValue(), ((Float) p3).floatValue());
    }
}
