/*
 * Function object that hands the given height to the measurable's minIntrinsicWidth and returns
 * the result, for use wherever a plain function value is needed.
 */
package ui.layout

import androidx.compose.ui.layout.IntrinsicMeasurable

/** Min intrinsic width. */
public object MinIntrinsicWidthFn : (IntrinsicMeasurable, Int) -> Int {
    public override fun invoke(measurable: IntrinsicMeasurable, height: Int): Int {
        return with(measurable) { minIntrinsicWidth(height) }
    }
}
