/*
 * Function object that hands the given width to the measurable's maxIntrinsicHeight and returns
 * the result, for use wherever a plain function value is needed.
 */
package ui.layout

import androidx.compose.ui.layout.IntrinsicMeasurable

/** Max intrinsic height. */
public object MaxIntrinsicHeightFn : (IntrinsicMeasurable, Int) -> Int {
    public override fun invoke(measurable: IntrinsicMeasurable, width: Int): Int {
        return with(measurable) { maxIntrinsicHeight(width) }
    }
}
