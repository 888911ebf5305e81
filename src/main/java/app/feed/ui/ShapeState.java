/*
 * Keeps the slider colors from TextStyles.createPrimary in snapshot state with structural
 * equality, so writing an equal value counts as no change.
 */
package app.feed.ui;

import app.compose2.SliderColors;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ShapeState {
    public final MutableState shapeValue;

    public ShapeState(SliderColors sliderColors) {
        this.shapeValue = SnapshotStateKt.mutableStateOf(sliderColors, SnapshotStateKt.structuralEqualityPolicy());
    }
}
