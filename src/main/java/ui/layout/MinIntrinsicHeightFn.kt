/*
 * Function object that hands the given width to the measurable's minIntrinsicHeight and returns
 * the result, for use wherever a plain function value is needed.
 */
package ui.layout

import androidx.compose.ui.layout.IntrinsicMeasurable

/** Min intrinsic height. */
public object MinIntrinsicHeightFn : (IntrinsicMeasurable, Int) -> Int {
    public override fun invoke(measurable: IntrinsicMeasurable, width: Int): Int {
        return with(measurable) { minIntrinsicHeight(width) }
    }
}
