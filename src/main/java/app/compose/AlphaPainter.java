/*
 * Wraps another painter and draws it through its g method with the alpha and color filter stored
 * here, so the wrapped painter receives whatever b and e last recorded. The three callbacks a, c
 * and d are forwarded to the wrapped painter only when it also implements D0_2. h reports the
 * intrinsic size fixed at construction, not one read from the wrapped painter.
 */
package app.compose;

import k0.D0_2;

public final class AlphaPainter extends K0.b_2 implements D0_2 {
    public float alpha;
    public F0.m_2 colorFilter;
    public final K0.b_2 painter;
    public final long intrinsicSize;

    public AlphaPainter(K0.b_2 painter, long intrinsicSize)
    {
        this.painter = painter;
        this.intrinsicSize = intrinsicSize;
        // Alpha starts fully opaque, so drawing before b is called uses 1.0.
        this.alpha = 1.0F;
        return;
    }

    @Override
    public final void a()
    {
        K0.b_2 painter = this.painter;
        D0_2 observer;
        // A painter that does not implement D0_2 leaves observer null, and the callback is skipped
        // rather than failing.
        if ((painter instanceof D0_2)) {
            observer = (D0_2) painter;
        } else {
            observer = null;
        }
        if (observer != null) {
            observer.a();
        }
        return;
    }

    @Override
    public final void c()
    {
        K0.b_2 painter = this.painter;
        D0_2 observer;
        if ((painter instanceof D0_2)) {
            observer = (D0_2) painter;
        } else {
            observer = null;
        }
        if (observer != null) {
            observer.c();
        }
        return;
    }

    @Override
    public final void d()
    {
        K0.b_2 painter = this.painter;
        D0_2 observer;
        if ((painter instanceof D0_2)) {
            observer = (D0_2) painter;
        } else {
            observer = null;
        }
        if (observer != null) {
            observer.d();
        }
        return;
    }

    @Override
    public final boolean b(float alpha)
    {
        // Returning true reports that this painter handles alpha itself; the value takes effect on
        // the next draw through i.
        this.alpha = alpha;
        return true;
    }

    @Override
    public final boolean e(F0.m_2 colorFilter)
    {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final long h()
    {
        return this.intrinsicSize;
    }

    @Override
    public final void i(H0.c_2 drawScope)
    {
        // The draw scope must be a Y0.J_2 or this cast throws ClassCastException; the size read
        // from it is what the wrapped painter is drawn at.
        long size = ((Y0.J_2) drawScope).r.d();
        this.painter.g(drawScope, size, this.alpha, this.colorFilter);
        return;
    }
}
