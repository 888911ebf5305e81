/*
 * Zoom setting that holds a ZoomRange in state; equals, hashCode and toString use only constants
 * (a factor of 2.0 and true), so any two ZoomSpec instances compare equal and share one hash code.
 */
package app.compose;

public final class ZoomSpec {
    public final ZoomRange state = new ZoomRange();

    @Override
    public boolean equals( final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoomSpec)) {
            return false;
        }
        ((ZoomSpec) obj).getClass();
        return Float.compare(2.0f, 2.0f) == 0;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(true) + Float.hashCode(2.0f) * 31;
    }

    @Override
    public String toString() {
        return "ZoomSpec(maxZoomFactor=2.0, preventOverOrUnderZoom=true)";
    }
}
