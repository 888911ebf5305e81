package bridge

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The content's navigation events' listener (an [AppNavigator] where a screen provides one), which
 * the item renderers read; without a provider no screen opens ([NoOpNavigator]).
 */
val LocalEventListener = staticCompositionLocalOf<EventListener> { NoOpNavigator() }
