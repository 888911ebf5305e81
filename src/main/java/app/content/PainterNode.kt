package app.content

class PainterNode : y0.o_2(), Y0.n_2, Y0.k0_2, Y0.y0_2 {

    var color: Long = 0L
    var brush: F0.q_2? = null
    var alpha: Float = 0f

    var shape: F0.V_2? = null

    var lastSize: Long = 0L
    var lastLayoutDirection: v1.m_2? = null
    var cachedPainter: F0.B_2? = null
    var lastShape: F0.V_2? = null

    var pendingPainter: F0.B_2? = null

    override fun O() {
        // Unspecified size marks the cached outline as stale.
        lastSize = 9205357640488583168L
        lastLayoutDirection = null
        cachedPainter = null
        lastShape = null
        Y0.l.k(this)
    }

    override fun V(scope: Y0.J_2) {
        // This shape is filled directly without building an outline.
        if (shape === F0.B_2.b) {
            if (!F0.u_2.c(color, F0.u_2.h)) {
                H0.e_2.o(scope, color, 0L, 0L, 0f, 126)
            }
            brush?.let { H0.e_2.Q(scope, it, 0L, 0L, alpha, null, 118) }
        } else {
            val drawContext = scope.r
            val painter: F0.B_2?
            if (E0.d_2.b(drawContext.d(), lastSize) && scope.layoutDirection == lastLayoutDirection && lastShape == shape) {
                painter = cachedPainter!!
            } else {
                Y0.l.r(this, ContinuationFunction(0, this, scope))
                painter = pendingPainter
                // Cleared after use so a later recompute cannot pick up a stale outline.
                pendingPainter = null
            }
            cachedPainter = painter
            lastSize = drawContext.d()
            lastLayoutDirection = scope.layoutDirection
            lastShape = shape
            painter!!

            if (!F0.u_2.c(color, F0.u_2.h)) F0.B_2.l(scope, painter, color)
            brush?.let { brush ->
                val brushAlpha = alpha
                val fill = H0.h_2.a
                if (painter is F0.K_2) {
                    val rect = painter.f
                    val left = rect.a.toRawBits().toLong()
                    // Top-left is packed with left in the high 32 bits and top in the low 32 bits.
                    scope.K(brush, (rect.b.toRawBits().toLong() and 0xffffffffL) or (left shl 32), F0.B_2.x(rect), brushAlpha, fill, 3)
                } else if (painter is F0.L_2) {
                    val path = painter.g
                    if (path == null) {
                        val roundRect = painter.f
                        // The high 32 bits of h give one radius, used for both the x and y corner
                        // radius.
                        val radius = Float.fromBits((roundRect.h shr 32).toInt())
                        val topLeft = (roundRect.a.toRawBits().toLong() shl 32) or
                            (roundRect.b.toRawBits().toLong() and 0xffffffffL)
                        val width = roundRect.b()
                        val height = roundRect.a()
                        val widthBits = width.toRawBits().toLong()
                        scope.e(
                            brush,
                            topLeft,
                            (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32),
                            (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                            brushAlpha,
                            fill
                        )
                    } else {
                        scope.j0(path, brush, brushAlpha, fill, 3)
                    }
                } else {
                    // Any outline type other than these three throws.
                    if (painter !is F0.J_2) {
                        throw A5.h_2(0, 0)
                    }
                    scope.j0(painter.f, brush, brushAlpha, fill, 3)
                }
            }
        }
        scope.a()
    }

    override fun j(): Boolean = false

    override fun q0(semantics: g1.B_2) {
        g1.y_2.d(semantics, shape)
    }
}
