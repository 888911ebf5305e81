/*
 * Keeps a slot for a built vector icon and wraps navigation-compose's NavHost so callers may pass
 * nulls: a missing modifier, alignment or transition is replaced by a default before the call,
 * with 700 ms fades standing in for absent transitions.
 */
package app.ui3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import app.navigation.RouteController

/** Holds the MenuRegular icon once the icon set has built it, and the consent flow's nav host. */
object MenuIcon {
    /**
     * Null until something stores the icon, so anyone reading it has to handle the null case.
     */
    @JvmField
    var _cachedIcon: ImageVector? = null

    /**
     * navigation-compose's NavHost over [controller], starting at [startDestination]'s route (its
     * name), as AppUtils.ConsentContent calls it; a null argument takes NavHost's default.
     */
    @Composable
    fun NavigationHost(
        controller: RouteController,
        startDestination: Any,
        modifier: Modifier?,
        contentAlignment: Alignment?,
        route: String?,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?,
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?,
        popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?,
        popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?,
        builder: NavGraphBuilder.() -> Unit,
    ) {
        // A missing enter transition becomes a 700 ms fade-in, and the same lambda also serves as
        // pop-enter when that is null.
        val enter = enterTransition ?: { androidx.compose.animation.fadeIn(androidx.compose.animation.core.tween(700)) }
        // The exit default works the same way and is reused for a null pop-exit.
        val exit = exitTransition ?: { androidx.compose.animation.fadeOut(androidx.compose.animation.core.tween(700)) }
        // The start destination is passed as its toString(), so that text has to match a route
        // declared in builder; a null route is passed through unchanged.
        NavHost(
            controller, startDestination.toString(), modifier ?: Modifier, contentAlignment ?: Alignment.TopStart, route,
            enter, exit, popEnterTransition ?: enter, popExitTransition ?: exit, builder = builder,
        )
    }
}
