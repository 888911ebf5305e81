package app.player.ui2

import androidx.navigation.Navigator

/**
 * The navigator of this package's composable destinations ([ComposableRequest], which holds it
 * with its content). Written from its callers: a destination made here has the shared empty
 * content ([PlayerComposables]), as a builder ([ImageRequestFactory]) hands in the real one.
 */
@Navigator.Name("composable")
class ScreenNavigator : Navigator<ComposableRequest>() {
    override fun createDestination() = ComposableRequest(this, PlayerComposables.composable)
}
