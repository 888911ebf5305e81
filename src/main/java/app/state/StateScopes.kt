package app.state

import androidx.compose.runtime.staticCompositionLocalOf

/** What a remembered state is keyed on. */
interface StateKey

/** Where a remembered state's value comes from. */
interface StateSource

/** The scope that computes a remembered state's value. */
interface StateScope

/** Gives the scope of the screen's states. */
fun interface ScopeProvider {
    fun scope(): StateScope
}

val LocalScopeProvider = staticCompositionLocalOf<ScopeProvider> { error("CompositionLocal LocalScopeProvider not present") }
