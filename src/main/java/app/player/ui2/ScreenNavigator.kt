package app.player.ui2

import androidx.navigation.Navigator
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The navigator of this package's composable destinations ([ComposableRequest], which holds it
 * with its content). Written from its callers: a destination made here has empty content, as a
 * builder ([ImageRequestFactory]) hands in the real one.
 */
@Navigator.Name("composable")
class ScreenNavigator : Navigator<ComposableRequest>() {
    override fun createDestination() = ComposableRequest(this, composableLambdaInstance(-1208405349, false) { _: Any?, _: Any?, _: Any?, _: Any? -> })
}
