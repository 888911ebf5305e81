package app.compose;

import geometry.Bounds;

import unit.LayoutDirection;

/**
 * Size and offset arrive packed into a single long rather than as objects.
 */
public interface ZoomTransform {
    Bounds measureZoom(long size, LayoutDirection layoutDirection);

    long clampZoom(long offset);
}
