package app.player.ui2

import androidx.navigation.Navigator

/**
 * The navigator of this package's dialog destinations ([PlayerRequest], which holds it). Written
 * from its callers: a destination is made with the shared empty content.
 */
@Navigator.Name("dialog")
class PlayerEvent : Navigator<PlayerRequest>() {
    override fun createDestination() = PlayerRequest(this)
}
