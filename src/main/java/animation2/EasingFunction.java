/*
 * Maps an animation fraction through one of five curves chosen by type, each shaped by factor.
 */
package animation2;

import androidx.compose.animation.core.Easing;

public final class EasingFunction implements Easing {
    public final float factor;
    public final int type;

    public EasingFunction(int i, float f) {
        this.type = i;
        this.factor = f;
    }

    @Override
    public final float transform(float f) {
        switch (this.type) {
            case 0:
                float f2 = this.factor;
                // Computes f²·((1+k)f − k), giving 0 at f=0 and 1 at f=1; with k=1, f=0.1 gives
                // −0.008.
                return ((1.0f + f2) * f - f2) * (f * f);
            case 1:
                return (float) Math.pow((double) f, (double) (this.factor * 2.0f));
            case 2:
                float f3 = f - 1.0f;
                float f4 = this.factor;
                return ((f4 + 1.0f) * f3 + f4) * (f3 * f3) + 1.0f;
            case 3:
                // Does not end at 1: with factor 1, f=1 gives sin 2π, about 0.
                return (float) Math.sin(this.factor * 2.0f * Math.PI * f);
            default:
                // With factor 1, 0.5 maps to 1 − 0.25 = 0.75.
                return 1.0f - ((float) Math.pow((double) (1.0f - f), (double) (this.factor * 2.0f)));
        }
    }
}
