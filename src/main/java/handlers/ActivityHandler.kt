package handlers

import androidx.fragment.app.FragmentActivity
import app.colormap.UpdateFragmentProvider

/**
 * Hands out a part of an activity when called; [kind] says which. 5 is the main screen's home
 * screen (HomeFragment, in the navigation fragment tagged "FRAGMENT_NAVIGATION"), where the app
 * update offer is shown; null while it is not attached.
 */
class ActivityHandler(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> (target as FragmentActivity).supportFragmentManager.findFragmentByTag("FRAGMENT_NAVIGATION")
            ?.childFragmentManager?.fragments?.firstOrNull { it is UpdateFragmentProvider }
    }
}
