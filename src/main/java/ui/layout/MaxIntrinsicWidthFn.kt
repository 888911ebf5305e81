/*
 * Function object that hands the given height to the measurable's maxIntrinsicWidth and returns
 * the result, for use wherever a plain function value is needed.
 */
package ui.layout

import androidx.compose.ui.layout.IntrinsicMeasurable

/** Max intrinsic width. */
public object MaxIntrinsicWidthFn : (IntrinsicMeasurable, Int) -> Int {
    public override fun invoke(measurable: IntrinsicMeasurable, height: Int): Int {
        return with(measurable) { maxIntrinsicWidth(height) }
    }
}
