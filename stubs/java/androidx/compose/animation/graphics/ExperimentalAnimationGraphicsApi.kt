// Stand-in for animation-graphics' opt-in marker (the library isn't served by the registry).
package androidx.compose.animation.graphics

@RequiresOptIn
annotation class ExperimentalAnimationGraphicsApi
