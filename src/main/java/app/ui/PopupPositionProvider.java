/*
 * Places a popup relative to its anchor using an offset that provider supplies on every
 * calculation. ContentSlots.coerceOffset keeps the popup inside the window on each axis.
 */
package app.ui;

import app.content.ContinuationFunction;

import app.function.Function0;

import app.support.LazyFactory;

import coroutines.Lazy;

import popup.PositionCalculator;

import unit.IntBounds;
import unit.LayoutDirection;
import unit.Position;

public final class PopupPositionProvider implements PositionCalculator {
    public final Function0 provider;

    public PopupPositionProvider(Function0 provider) {
        this.provider = provider;
    }

    @Override // popup.PositionCalculator
    public long calculatePosition(IntBounds anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        // A packed Position holds x in the high 32 bits and y in the low 32; the window and popup
        // sizes use the same layout.
        long offset = ((Position) this.provider.invoke()).packedValue;
        // Horizontally the popup prefers after the anchor only in Ltr, and vertically it prefers
        // after in every direction; for example, offset (10,20), anchor (100,200), popup 50x30 and
        // window 1000x800 give (110,220) in Ltr, while Rtl gives x 60. y is masked before the OR
        // so a negative y cannot overwrite x.
        return (long) ContentSlots.coerceOffset(anchorBounds.left + (int) (offset >> 32), (int) (popupContentSize >> 32), (int) (windowSize >> 32), layoutDirection == LayoutDirection.Ltr) << 32
                | ContentSlots.coerceOffset(anchorBounds.top + (int) (offset & 4294967295L), (int) (popupContentSize & 4294967295L), (int) (windowSize & 4294967295L), true)
                & 4294967295L;
    }

    /**
     * Returns the Lazy that LazyFactory.create builds around a ContinuationFunction carrying value
     * and this provider.
     */
    public Lazy asComposable(Object value) {
        return LazyFactory.create(new ContinuationFunction(29, value, this));
    }
}
