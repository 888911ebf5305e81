/*
 * Describes a SurfaceNode by an enabled flag, a click callback, a SurfaceState and an elevation: d
 * builds a fresh node from these four values, and l copies them onto an existing node. equals
 * compares onClick by identity, so a new lambda instance makes two otherwise equal elements
 * differ. hashCode mixes the same four fields.
 */
package app.ui.surface

import Y0.Z_2

import app.hashutil.HashOutlines

import dc.D_2

class SurfaceElement(
    val enabled: Boolean,
    val onClick: Ea.a_2,
    val shape: SurfaceState,
    val elevation: Float,
) : Z_2() {
    override fun d(): y0.o_2 {
        return SurfaceNode(enabled, onClick, shape, elevation)
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SurfaceElement) {
                val otherEnabled = other.enabled
                if (enabled == otherEnabled && onClick === other.onClick && shape == other.shape &&
                    v1.f_2.b(elevation, other.elevation)
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val enabledHash = HashOutlines.combine(enabled.hashCode() * 31, 31, true)
        val onClickHash = (onClick.hashCode() + enabledHash) * 31
        val shapeHash = (shape.hashCode() + onClickHash) * 31
        return elevation.hashCode() + shapeHash
    }

    override fun l(node: y0.o_2) {
        val surfaceNode = node as SurfaceNode
        surfaceNode.onClick = onClick
        // interactive is set to true on every update, whatever its previous value.
        surfaceNode.interactive = true
        surfaceNode.shape = shape
        surfaceNode.elevation = elevation
        val wasEnabled = surfaceNode.enabled
        val enabled = this.enabled
        // SurfaceEnabledJob is launched only when enabled flips, not on every update.
        if (wasEnabled != enabled) {
            surfaceNode.enabled = enabled
            // React to the change in the node's coroutine scope.
            D_2.y(surfaceNode.D0(), null, null, SurfaceEnabledJob(surfaceNode, null), 3)
        }
    }
}
