package handlers

import androidx.fragment.app.FragmentActivity

/**
 * Hands out a part of an activity when called; [kind] says which. 5 is the main screen's
 * navigation fragment (tag "FRAGMENT_NAVIGATION"), where the app update offer is shown; null
 * while it is not attached.
 */
class ActivityHandler(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> (target as FragmentActivity).supportFragmentManager.findFragmentByTag("FRAGMENT_NAVIGATION")
    }
}
