package unnamed

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsControllerCompat
import compat.SystemBarsController

/**
 * The video screen's window insets: the system may show the bars again (after a dialog or
 * picture-in-picture), so each new set of insets hides them again through [controller].
 */
class InsetsListener(private val controller: WindowInsetsControllerCompat) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        SystemBarsController.configure(controller)
        return view.onApplyWindowInsets(insets)
    }
}
