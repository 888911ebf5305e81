package app.feed.ui;

import app.compose2.SliderColors;
import k0.j0_2;

/**
 * This holds the slider colors that TextStyles.createPrimary passes in.
 */
public final class ShapeState {
    public final j0_2 shapeValue;

    public ShapeState(SliderColors sliderColors) {
        this.shapeValue = k0.s_2.y(sliderColors);
    }
}
