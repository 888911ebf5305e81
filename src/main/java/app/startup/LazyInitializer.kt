package app.startup

import android.content.Context
import app.navigation.ActivityNavigator

/** Builds a value of a screen on first use; [kind] 3 is the screen's navigator. */
class LazyInitializer(private val kind: Int, private val context: Context) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> ActivityNavigator(context)
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
