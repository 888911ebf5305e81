package app.navigation

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/** A navigator that a [RouteController] takes on (navigation's own navigator type). */
typealias RouteNavigator = androidx.navigation.Navigator<out NavDestination>

/**
 * The controller of a Compose nav host (`ThemeUtils2.createLocalProviders`, the consent flow's
 * controller): a [NavHostController] that already holds the composable and dialog navigators, as
 * a nav host of composable destinations needs them.
 */
class RouteController(context: Context) : NavHostController(context) {
    init {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}
