package navigation

import ui.SystemBarTarget

/**
 * An activity whose fragments tell it which of their bars lies under the status bar, so that the
 * status bar icons stay readable on it.
 */
interface SystemBarHost {
    /** [bar] now lies under the status bar; null when no bar does. */
    fun onBarAttached(bar: SystemBarTarget?)

    /** [bar] was shown ([enabled]) or hidden. */
    fun onBarChanged(bar: SystemBarTarget?, enabled: Boolean)
}
