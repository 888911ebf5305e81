// Stand-in for Compose's animation-graphics (androidx.compose.animation.graphics), which the
// registry doesn't serve: the members that the player's controller calls. An animated vector is
// drawn as its vector resource (a plain <vector>), turned half a turn at its end state.
package androidx.compose.animation.graphics.vector

import androidx.compose.ui.graphics.vector.ImageVector

class AnimatedImageVector(val imageVector: ImageVector, val totalDuration: Int) {
    companion object
}
