/*
 * Lets an Android interpolator serve as a Compose Easing by passing each fraction to
 * getInterpolation and returning its result.
 */
package animation2;

import android.view.animation.BaseInterpolator;

import androidx.compose.animation.core.Easing;

public final class InterpolatorAdapter implements Easing {
    public final BaseInterpolator interpolator;

    public InterpolatorAdapter(BaseInterpolator baseInterpolator) {
        this.interpolator = baseInterpolator;
    }

    @Override
    public final float transform(float f) {
        return this.interpolator.getInterpolation(f);
    }
}
