package unnamed

import androidx.fragment.app.Fragment
import app.tracking.EventSink
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/** The app's analytics tracker, as a screen reports its page view with it. */
object Trackers {
    fun of(fragment: Fragment): EventSink = (fragment.requireActivity().application as DIAware).di.direct.instance()
}
