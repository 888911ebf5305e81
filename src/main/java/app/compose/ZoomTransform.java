/*
 * Zoom geometry contract: measureZoom turns a packed size and a layout direction into a Rect, and
 * clampZoom maps one packed long offset to another.
 */
package app.compose;

import androidx.compose.ui.geometry.Rect;

import androidx.compose.ui.unit.LayoutDirection;

public interface ZoomTransform {
    Rect measureZoom(long size, LayoutDirection layoutDirection);

    long clampZoom(long offset);
}
