/*
 * Maps one argument to a result through one of two stateless helpers; since nothing is captured,
 * the argument must be a Context for classId 0 and a DrawScope for any other value.
 */
package se.norsazo.player.ui.widgets;

import graphics.DrawScope;

import android.content.Context;

import app.function.Function1;

// One class for several lambdas; classId picks the body that invoke runs.
public final class CastThumbnailFunction implements Function1 {
    public final int classId;

    public CastThumbnailFunction(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return CastButtonKt.CastButton$lambda$4$lambda$2$lambda$1((Context) obj);
            default:
                return ThumbnailKt.DrawIndicatorTriangle$lambda$0((DrawScope) obj);
        }
    }
}
